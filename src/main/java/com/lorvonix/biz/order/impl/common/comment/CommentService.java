package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The comment endpoints of the backend.
 */
public interface CommentService {

    /** The orders waiting for the user's comment, for the order list's popup. */
    @POST("/trade-comment-app/comment/getOrderListCommentsPopup")
    Call<CommentsPopupModel> getOrderListCommentsPopup(@Body EmptyRequest request);

    /** The comment tags per score of a comment business type and scene. */
    @POST("/trade-comment-app/comment/getCommentTags")
    Call<ListBaseResponse<CommentTypeModel>> getCommentTags(@Body CommentApi.CommentTagsRequest request);
}
