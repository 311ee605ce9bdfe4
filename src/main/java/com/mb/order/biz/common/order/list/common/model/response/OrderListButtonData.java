package com.mb.order.biz.common.order.list.common.model.response;

import java.io.Serializable;

/**
 * A button of an order row, as the server sends it: look (background, border, icon), the text
 * above it, its bubble (popNoticeDesc with its show limits) and what a tap does. The native* fields
 * are kept on the client only.
 */
public class OrderListButtonData extends ExpandButtonData {
    public String backgroundColor;
    public String borderColor;
    public String buttonIcon;
    public String toastText;
    public String buttonAboveText;
    public String marketSceneCode;
    public String popNoticeDesc;
    public String bubbleElementId;
    public boolean isFrozen;
    public boolean notFirstBubbleSwitch;
    public boolean bubbleOptimization;
    public Integer popNoticeShowTimeLimit;
    public String remindEnableGPSText;
    public String domain;
    public ActionData actionData;
    public transient boolean nativePopHaveShow;
    public transient int nativePopNoticeShowTime;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDialogData(ExpandDlgData dialogData) {
        this.dialogData = dialogData;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public String getElementId() {
        return elementId;
    }

    /**
     * A primary button is outlined in the app's colour, others in grey; both are white.
     */
    public void setButtonStyle(boolean isYmm, boolean primary) {
        borderColor = primary ? (isYmm ? "#FF5B00" : "#3F7FE8") : "#CCCCCC";
        backgroundColor = "#FFFFFF";
    }

    /**
     * A button made on the client (no server data behind it).
     */
    static OrderListButtonData create(boolean isYmm, boolean primary, String text, String action, String elementId,
                                      int type, String backgroundColor, String borderColor, boolean isFrozen,
                                      String popNoticeDesc, ExpandDlgData dialogData) {
        OrderListButtonData data = new OrderListButtonData();
        data.setButtonStyle(isYmm, primary);
        data.text = text;
        data.action = action;
        data.elementId = elementId;
        data.type = type;
        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            data.backgroundColor = backgroundColor;
        }
        if (borderColor != null && !borderColor.isEmpty()) {
            data.borderColor = borderColor;
        }
        data.isFrozen = isFrozen;
        data.popNoticeDesc = popNoticeDesc;
        data.dialogData = dialogData;
        return data;
    }

    public static class ActionData implements Serializable {
        public String triggerId;
    }
}
