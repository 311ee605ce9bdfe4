package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for the order counts; type is the tab shown now (0 all, 1 to confirm, 2 in transit, ...).
 */
public class OrderNumRequest implements IGsonBean {
    public int type;

    public OrderNumRequest(int type) {
        this.type = type;
    }
}
