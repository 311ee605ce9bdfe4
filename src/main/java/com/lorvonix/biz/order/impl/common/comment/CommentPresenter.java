/*
 * Drives the comment page through two chains of requests between the view and the model.
 * loadComment shows loading and asks the model for the page data. On success it requests the tags
 * for the returned comment business type and hands both to the view together; on failure it hands
 * the view two nulls. submitComment sends the rating, fires a points request without waiting for
 * it, and tells the view at once.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

/**
 * Runs the comment page: loads the order's page data and then the tags of its comment business
 * type into the view, and submits the rating, after which the rating's points are asked for.
 */
public class CommentPresenter {

    /**
     * The model answers through this interface; onSuccess carries an untyped result that each
     * caller casts to what its own request returns.
     */
    public interface CommentCallback {
        void onComplete();

        void onSuccess(Object result);

        void onError(ErrorInfo errorInfo);
    }

    private final Context mContext;
    private final ICommentView mView;
    private final ICommentModel mModel;

    public CommentPresenter(Context context, ICommentView view, ICommentModel model) {
        mContext = context;
        mView = view;
        mModel = model;
    }

    public void loadComment() {
        mView.showLoading();
        // The trailing 0 is passed as pageJumpControlFlag. onComplete is empty here, so loading is
        // hidden only in the tag callback or in onError.
        mModel.initComment(mContext, mView.getOrderId(), mView.getPageType(), 0, new CommentCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(Object result) {
                final CommentInitResp commentInitResp = (CommentInitResp) result;
                // Loading stays up until the tags arrive, so the view gets the page data and the
                // tags in one call, keyed by the page's type as a string.
                CommentHelper.doRequestTags(mContext, list -> {
                    mView.hideLoading();
                    mView.onCommentInit(commentInitResp, list);
                }, commentInitResp.commentBizType, String.valueOf(mView.getPageType()));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.hideLoading();
                mView.onCommentInit(null, null);
            }
        });
    }

    public void submitComment(final CommentRequest commentRequest) {
        // Here only onComplete hides loading, and submitComment itself never calls showLoading. A
        // failed submit reaches an empty onError, so the view hears nothing.
        mModel.submitComment(mContext, commentRequest, new CommentCallback() {
            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                // The points answer is ignored, and onCommentSuccess on the line below runs
                // without waiting for it.
                mModel.sendPoints(mContext, commentRequest.orderId, new CommentCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(Object points) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                });
                mView.onCommentSuccess(result);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }
}
