package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * One button of an order row: its data, its kind (buttonType) and its tracking ids. resId is the
 * view id the row gives the button, 0 for server buttons routed by buttonType.
 */
public class ButtonInfo implements IGsonBean, Serializable {
    public OrderListButtonData buttonData;
    public String buttonType;
    public String buttonElementId;
    public String viewElementId;
    public String regionId;
    public transient int resId;
    public transient boolean buttonHaveLogged;

    public ButtonInfo() {
    }

    /**
     * A button made on the client; primary buttons are outlined in the app's colour.
     */
    public ButtonInfo(boolean isYmm, boolean primary, String text, String action, String elementId, int type,
                      String backgroundColor, String borderColor, boolean isFrozen, String popNoticeDesc,
                      ExpandDlgData dialogData) {
        this.buttonData = OrderListButtonData.create(isYmm, primary, text, action, elementId, type, backgroundColor,
                borderColor, isFrozen, popNoticeDesc, dialogData);
        this.buttonElementId = elementId;
    }

    /**
     * As above, with the text shown above the button and its market scene.
     */
    public ButtonInfo(boolean isYmm, boolean primary, String text, String action, String elementId, int type,
                      String backgroundColor, String borderColor, boolean isFrozen, String popNoticeDesc,
                      ExpandDlgData dialogData, String buttonAboveText, String marketSceneCode) {
        this(isYmm, primary, text, action, elementId, type, backgroundColor, borderColor, isFrozen, popNoticeDesc,
                dialogData);
        this.buttonData.buttonAboveText = buttonAboveText;
        this.buttonData.marketSceneCode = marketSceneCode;
    }
}
