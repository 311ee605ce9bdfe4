package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The WeChat mini program that shows an order: its page path and account.
 */
public class MiniProgram implements IGsonBean, Serializable {
    public String wechatPath;
    public String wechatUserName;

    public String getWechatPath() {
        return wechatPath;
    }

    public String getWechatUserName() {
        return wechatUserName;
    }
}
