package com.mb.order.biz.common.order.search.model.resp;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * An ad on the search page: its picture and the link a tap opens.
 */
public class OrderSearchAd implements IGsonBean {
    public String imageUrl;
    public String jumpUrl;
}
