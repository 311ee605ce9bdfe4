package com.lorvonix.biz.order.impl.driver.pagepop;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * A page's popup.
 */
public class InitPagePopResp extends BaseResponse {
}
