/*
 * Stand-in for the host's server button: its text, type (1 open the action link, 2 show the
 * dialog, 3 native action, 5 toast), action link, background colour and dialog.
 */
package com.lorvonix.lib.commonbusiness.merge.bean.data;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class ButtonData implements IGsonBean, Serializable {

    private String text;
    private int type;
    private String action;
    private String backgroundColor;
    private DlgData dialogData;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public DlgData getDialogData() {
        return dialogData;
    }

    public void setDialogData(DlgData dialogData) {
        this.dialogData = dialogData;
    }
}
