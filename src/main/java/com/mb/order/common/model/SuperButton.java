package com.mb.order.common.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * A dialog button from the server: its text and the link it opens (may be empty).
 */
public class SuperButton implements IGsonBean, Serializable {
    public String text;
    public String url;
}
