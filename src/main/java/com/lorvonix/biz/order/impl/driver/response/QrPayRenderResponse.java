package com.lorvonix.biz.order.impl.driver.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The QR payment page's data.
 */
public class QrPayRenderResponse extends BaseResponse {
}
