package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The dialog shown for a half-frozen order: title and message.
 */
public class HalfFrozenDialogData implements IGsonBean, Serializable {
    public String title;
    public String message;
}
