package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The privacy middle number to dial for an order's contact.
 */
public class RealTelResponse extends BaseResponse {
    public String middleNumber;
}
