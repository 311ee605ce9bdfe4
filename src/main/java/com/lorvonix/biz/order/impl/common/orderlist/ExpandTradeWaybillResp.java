package com.lorvonix.biz.order.impl.common.orderlist;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to the unload step, with its extra data.
 */
public class ExpandTradeWaybillResp extends BaseResponse {
}
