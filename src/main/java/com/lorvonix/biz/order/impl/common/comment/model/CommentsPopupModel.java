package com.lorvonix.biz.order.impl.common.comment.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * An order waiting for my comment (orderId) and how many orders wait (commentNum).
 */
public class CommentsPopupModel extends BaseResponse {

    public String orderId;
    public int commentNum;
}
