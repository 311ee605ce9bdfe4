package com.mb.order.biz.common.order.list.common.utils;

import com.mb.order.biz.common.order.list.common.model.response.ExpandButtonData;
import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the order list's button data into the host's server-button data.
 */
public class ResponseUtils {

    public static ButtonData changeExpandButtonDataToButtonData(OrderListButtonData data) {
        if (data == null) {
            return null;
        }
        ButtonData buttonData = toButtonData(data);
        buttonData.setBackgroundColor(data.getBackgroundColor());
        return buttonData;
    }

    private static ButtonData toButtonData(ExpandButtonData data) {
        ButtonData buttonData = new ButtonData();
        buttonData.setText(data.getText());
        buttonData.setType(data.getType());
        buttonData.setAction(data.getAction());
        buttonData.setDialogData(toDlgData(data.getDialogData()));
        return buttonData;
    }

    private static DlgData toDlgData(ExpandDlgData data) {
        if (data == null) {
            return null;
        }
        DlgData dlgData = new DlgData();
        dlgData.setTitle(data.getTitle());
        dlgData.setMessage(data.getMessage());
        dlgData.setCancelable(data.getCancelable());
        dlgData.setShowClose(data.isShowClose());
        if (data.getButtons() != null) {
            List<ButtonData> buttons = new ArrayList<>();
            for (ExpandButtonData button : data.getButtons()) {
                if (button != null) {
                    buttons.add(toButtonData(button));
                }
            }
            dlgData.setButtons(buttons);
        }
        return dlgData;
    }
}
