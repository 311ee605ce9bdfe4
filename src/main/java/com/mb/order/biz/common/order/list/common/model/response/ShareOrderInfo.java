package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * How an order is shared: the mini program (id and short link) or the page, the titles and the share scene.
 */
public class ShareOrderInfo implements IGsonBean, Serializable {
    public String miniProgramId;
    public String urlShort;
    public String defaultPageUrl;
    public String subtitle;
    public String subSecondTitle;
    public String shareScene;
}
