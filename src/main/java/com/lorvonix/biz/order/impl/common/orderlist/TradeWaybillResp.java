package com.lorvonix.biz.order.impl.common.orderlist;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to a waybill step (loaded, unloaded, receipt confirmed).
 */
public class TradeWaybillResp extends BaseResponse {
}
