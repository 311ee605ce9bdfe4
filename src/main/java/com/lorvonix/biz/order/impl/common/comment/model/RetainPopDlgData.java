package com.lorvonix.biz.order.impl.common.comment.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The dialog that asks the user to stay and comment: its title and message.
 */
public class RetainPopDlgData implements IGsonBean {
    public String title;
    public String message;
}
