package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The placed order, and the page to open after it (successJumpUrl).
 */
public class PlaceOrderNoPayResponse extends BaseResponse {

    public long orderId;
    public String successJumpUrl;
}
