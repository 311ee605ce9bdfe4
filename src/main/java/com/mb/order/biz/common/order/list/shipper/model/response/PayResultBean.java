package com.mb.order.biz.common.order.list.shipper.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The cashier's result of an online payment: the page that shows it.
 */
public class PayResultBean implements IGsonBean {
    public Data data;

    public static class Data implements IGsonBean {
        public String payResultScheme;
    }
}
