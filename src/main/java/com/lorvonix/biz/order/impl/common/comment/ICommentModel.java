package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;

/**
 * The comment page's calls; results go to the presenter's callback.
 */
public interface ICommentModel {

    void initComment(Context context, long tradeId, int sceneType, int pageJumpControlFlag, CommentPresenter.CommentCallback callback);

    void submitComment(Context context, CommentRequest commentRequest, CommentPresenter.CommentCallback callback);

    void sendPoints(Context context, long orderId, CommentPresenter.CommentCallback callback);
}
