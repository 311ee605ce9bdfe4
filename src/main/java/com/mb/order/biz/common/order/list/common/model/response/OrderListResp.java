package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * A page of orders.
 */
public class OrderListResp extends BaseResponse {
}
