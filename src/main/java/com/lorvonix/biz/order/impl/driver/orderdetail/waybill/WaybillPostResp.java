package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to a waybill note.
 */
public class WaybillPostResp extends BaseResponse {
}
