/*
 * Declares the comment endpoints with Retrofit's annotations. Each one is a POST to a path under
 * /ymm-comment-app that sends its request object as the JSON body and returns a Call of the typed
 * answer. Init, tags and submit serve the comment page. The others cover giving up a rating, the
 * order list popup, the received or published list, a user's list and summary, and the two share
 * cards.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.model.CancelCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.CommentListItem;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShare;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareGoodRate;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareRequest;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.model.UserCommentItem;
import com.lorvonix.biz.order.impl.common.commonModel.ListPageResponse;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The comment endpoints, each a POST with its request object as the body.
 */
public interface CommentService {

    /**
     * Its answer carries commentBizType, which CommentPresenter passes on to the tag request
     * together with the page type.
     */
    @POST("/ymm-comment-app/comment/init")
    Call<CommentInitResp> getCommentInit(@Body CommentInitReq request);

    @POST("/ymm-comment-app/comment/tags")
    Call<ListBaseResponse<CommentTypeModel>> getCommentTags(@Body CommentApi.CommentTagsRequest request);

    /**
     * Takes the body that CommentRequest.create builds. A CommentResp result is what
     * CommentDialogActivity checks for before it treats the rating as submitted.
     */
    @POST("/ymm-comment-app/comment/submit")
    Call<CommentResp> submitComment(@Body CommentRequest request);

    @POST("/ymm-comment-app/comment/abandon")
    Call<BaseResponse> abandonComment(@Body CancelCommentReq request);

    @POST("/ymm-comment-app/comment/orderListPopup")
    Call<CommentsPopupModel> getOrderListCommentsPopup(@Body EmptyRequest request);

    /**
     * Paged by the type and cursor of CommentListRequest.
     */
    @POST("/ymm-comment-app/comment/receivedOrPublishedList")
    Call<ReceivedBadCommentListResp> getReceivedOrPublishedCommentList(@Body CommentListItem.CommentListRequest request);

    @POST("/ymm-comment-app/comment/userCommentList")
    Call<ListPageResponse<UserCommentItem>> getUserCommentList(@Body CommentListItem.UserCommentsRequest request);

    @POST("/ymm-comment-app/comment/userCommentInfo")
    Call<NewCommentInfo> getUserNewCommentInfo(@Body TradeIdRequest request);

    @POST("/ymm-comment-app/share/goodRate")
    Call<CommentShareGoodRate> shareCommentGoodRate(@Body EmptyRequest request);

    /**
     * Needs the id of a single rating, while the goodRate call above sends an empty body.
     */
    @POST("/ymm-comment-app/share/comment")
    Call<CommentShare> shareComment(@Body CommentShareRequest request);
}
