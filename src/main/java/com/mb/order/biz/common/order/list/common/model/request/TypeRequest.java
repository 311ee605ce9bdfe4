package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Names an order list by its order type and filter.
 */
public class TypeRequest implements IGsonBean {
    public int orderType;
    public int type;

    public static TypeRequest createRequest(int orderType, int filter) {
        TypeRequest request = new TypeRequest();
        request.orderType = orderType;
        request.type = filter;
        return request;
    }
}
