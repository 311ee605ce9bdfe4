package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;

import java.util.List;

/**
 * The page that hosts CommentFragment: it knows the order and its page data, and submits.
 */
public interface ICommentView {

    long getOrderId();

    /** One of CommentHelper's PAGE_TYPE_* values. */
    int getPageType();

    CommentInitResp getCommentInitResp();

    List<CommentTypeModel> getCommentTags();

    /** The page data and tags arrived (null data: they could not be loaded). */
    void onCommentInit(CommentInitResp commentInitResp, List<CommentTypeModel> commentTags);

    /** The rating was submitted (a CommentResp) or given up (null). */
    void onCommentSuccess(Object result);

    void showLoading();

    void hideLoading();

    void submitComment(CommentRequest commentRequest);
}
