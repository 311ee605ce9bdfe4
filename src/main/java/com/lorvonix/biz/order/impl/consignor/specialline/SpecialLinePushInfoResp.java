package com.lorvonix.biz.order.impl.consignor.specialline;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The special-line push to show, or none (specialLinePushInfoData null).
 */
public class SpecialLinePushInfoResp extends BaseResponse {

    public SpecialLinePushInfoData specialLinePushInfoData;
}
