package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to a submitted rating.
 */
public class CommentResp extends BaseResponse {
}
