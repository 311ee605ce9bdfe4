package com.mb.order.common.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice dialog from the server: its message and up to two buttons (the first closes, the
 * second may open a link).
 */
public class DialogData implements IGsonBean, Serializable {
    public String title;
    public String notifyMessage;
    public List<SuperButton> buttons;
}
