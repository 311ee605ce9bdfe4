package com.lorvonix.biz.order.impl.calllog.response;

import com.mb.lib.network.response.BaseResponse;

/**
 * 清除未读
 */
public class CalllogClearUnReadResponse extends BaseResponse {
}
