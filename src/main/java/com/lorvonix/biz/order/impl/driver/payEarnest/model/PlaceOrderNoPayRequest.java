package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A grab order placed without paying: the cargo (and its version), freight and deposit, and the product.
 */
public class PlaceOrderNoPayRequest implements IGsonBean {

    public long cargoId;
    public long totalFreight;
    public long deposit;
    public long netFreight;
    public long cargoVersion;
    public String productId;
    public int productStatus;
}
