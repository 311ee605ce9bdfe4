/*
 * Body of the rating submission, which Gson writes under the names given by @SerializedName.
 * create fills the public fields and keeps only the ids of the chosen CommentTag objects. The two
 * setters fill the private business type and unload choice afterwards, so the caller must set them
 * before sending.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A rating of an order as it is submitted: score, text, the chosen tags' ids and the uploaded
 * pictures.
 */
public class CommentRequest {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("score")
    public int score;
    @SerializedName("reason")
    public String reason;
    /**
     * Starts as an empty list so that create can append without a null check, and a request with
     * no tags still holds a list.
     */
    @SerializedName("tagIds")
    public List<Integer> tagIds = new ArrayList<>();
    @SerializedName("pictures")
    public List<FileBean> pictures;
    @SerializedName("subscribeConsignor")
    public boolean subscribeConsignor;
    @SerializedName("commentBizType")
    private int commentBizType;
    @SerializedName("unLoadCargoChoose")
    private boolean unLoadCargoChoose;

    public static CommentRequest create(long orderId, int score, String reason, List<CommentTag> tags, List<FileBean> pictures) {
        CommentRequest request = new CommentRequest();
        request.orderId = orderId;
        request.score = score;
        request.reason = reason;
        // Null tags leave tagIds empty. Tags with ids 3 and 7 give [3, 7], in the same order, with
        // any duplicates kept.
        if (tags != null) {
            for (CommentTag tag : tags) {
                request.tagIds.add(tag.id);
            }
        }
        request.pictures = pictures;
        return request;
    }

    public void setCommentBizType(int commentBizType) {
        this.commentBizType = commentBizType;
    }

    public void setUnLoadCargoChoose(boolean unLoadCargoChoose) {
        this.unLoadCargoChoose = unLoadCargoChoose;
    }
}
