package com.lorvonix.biz.order.impl.common.comment.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The orders waiting for the user's comment: one of them (orderId) and how many there are.
 */
public class CommentsPopupModel extends BaseResponse {
    public String orderId;
    public int commentNum;
}
