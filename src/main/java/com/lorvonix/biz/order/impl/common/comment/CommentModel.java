/*
 * Network side of the comment presenter: each method enqueues one request and forwards its outcome
 * to a CommentPresenter.CommentCallback. initComment loads the comment page data, submitComment
 * sends a filled CommentRequest, and sendPoints asks the marketing service to record points for an
 * order. onSuccess receives a different response class from each of the three. initComment and
 * submitComment also forward onComplete, but sendPoints has no onComplete override, so only its
 * success or error reaches the callback.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;

import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.SavePointsModel;
import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;

public class CommentModel implements ICommentModel {

    @Override
    public void initComment(Context context, long tradeId, int sceneType, int pageJumpControlFlag, CommentPresenter.CommentCallback callback) {
        // scene is fixed at 0 here; only the trade id, sceneType and pageJumpControlFlag come from
        // the caller.
        CommentApi.getCommentInit(new CommentInitReq(tradeId, 0, sceneType, pageJumpControlFlag)).enqueue(context, new YmmSilentCallback<CommentInitResp>() {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                callback.onComplete();
            }

            @Override
            public void onBizSuccess(CommentInitResp commentInitResp) {
                super.onBizSuccess(commentInitResp);
                callback.onSuccess(commentInitResp);
            }

            @Override
            public void onError(Call call, ErrorInfo info) {
                super.onError(call, info);
                callback.onError(info);
            }
        });
    }

    @Override
    public void submitComment(Context context, CommentRequest commentRequest, CommentPresenter.CommentCallback callback) {
        // Unlike the silent callbacks in the other two methods, this callback is built with the
        // context. Its onBizSuccess forwards the response without calling super.
        CommentApi.submitComment(commentRequest).enqueue(context, new YmmBizCallback<CommentResp>(context) {
            @Override
            public void onBizSuccess(CommentResp commentResp) {
                callback.onSuccess(commentResp);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                callback.onComplete();
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                callback.onError(errorInfo);
            }
        });
    }

    @Override
    public void sendPoints(Context context, long orderId, CommentPresenter.CommentCallback callback) {
        ApiManager.getImpl(IMarketingService.class).savePointsAboutOrder(30, orderId)
                .enqueue(this, new YmmSilentCallback<InfoBaseResponse<SavePointsModel>>() {

                    @Override
                    public void onBizSuccess(InfoBaseResponse<SavePointsModel> response) {
                        super.onBizSuccess(response);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo info) {
                        super.onError(call, info);
                        callback.onError(info);
                    }
                });
    }

}
