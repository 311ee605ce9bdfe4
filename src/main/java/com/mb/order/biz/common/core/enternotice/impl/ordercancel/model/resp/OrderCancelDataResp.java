package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The order-cancel notice to show, under "data".
 */
public class OrderCancelDataResp extends BaseResponse {

    public RequisitionAlertVO data;
}
