/*
 * Request body for the comment-init call: the trade id from TradeIdRequest plus scene, sceneType
 * and pageJumpControlFlag, sent under their @SerializedName keys.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.comment.TradeIdRequest;

public class CommentInitReq extends TradeIdRequest {

    @SerializedName("scene")
    public long scene;
    @SerializedName("sceneType")
    public int sceneType;
    @SerializedName("pageJumpControlFlag")
    public int pageJumpControlFlag;

    /**
     * The shorter constructors chain down and fill an omitted scene or pageJumpControlFlag with 0.
     */
    public CommentInitReq(long tradeId, long scene, int sceneType) {
        this(tradeId, scene, sceneType, 0);
    }

    public CommentInitReq(long tradeId, long scene, int sceneType, int pageJumpControlFlag) {
        super(tradeId);
        this.scene = scene;
        this.sceneType = sceneType;
        this.pageJumpControlFlag = pageJumpControlFlag;
    }

    public CommentInitReq(long tradeId, int sceneType) {
        this(tradeId, 0, sceneType);
    }


}
