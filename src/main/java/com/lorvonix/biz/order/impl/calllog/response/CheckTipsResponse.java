package com.lorvonix.biz.order.impl.calllog.response;

import com.mb.lib.network.response.BaseResponse;

/**
 * 悬浮窗提示
 */
public class CheckTipsResponse extends BaseResponse {
}
