package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A server dialog: title, message, its buttons, an optional check box, whether it may be
 * cancelled (cancelable 1 = not cancelable) and whether it shows a close X.
 */
public class ExpandDlgData implements IGsonBean, Serializable {
    public String title;
    public String message;
    public List<ExpandButtonData> buttons;
    public int cancelable;
    public boolean showClose;
    public String checkBoxMessage;
    public boolean checkBoxChecked;
    public String popupCode;
    public String customUrl;

    public List<ExpandButtonData> getButtons() {
        return buttons;
    }

    public int getCancelable() {
        return cancelable;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public boolean getCheckBoxChecked() {
        return checkBoxChecked;
    }

    public boolean isShowClose() {
        return showClose;
    }
}
