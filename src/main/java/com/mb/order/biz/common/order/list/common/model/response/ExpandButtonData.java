package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * A server button: its text, its type (1 open the action link, 2 show the dialog, 3 native
 * action, 5 toast), its action link and its dialog, with the tracking ids of the button.
 */
public class ExpandButtonData implements IGsonBean, Serializable {
    public String text;
    public int type;
    public String action;
    public ExpandDlgData dialogData;
    public String viewElementId;
    public String elementId;
    public String regionId;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public ExpandDlgData getDialogData() {
        return dialogData;
    }
}
