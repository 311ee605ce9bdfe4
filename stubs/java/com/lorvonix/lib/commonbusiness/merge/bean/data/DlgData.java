/*
 * Stand-in for the host's server dialog: title, message, its buttons, whether it may be cancelled
 * (cancelable 1 = not cancelable) and whether it shows a close X.
 */
package com.lorvonix.lib.commonbusiness.merge.bean.data;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class DlgData implements IGsonBean, Serializable {

    private String title;
    private String message;
    private List<ButtonData> buttons;
    private int cancelable;
    private boolean showClose;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ButtonData> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonData> buttons) {
        this.buttons = buttons;
    }

    public int getCancelable() {
        return cancelable;
    }

    public void setCancelable(int cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }
}
