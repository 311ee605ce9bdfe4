/*
 * Static entry points for the comment page's network calls. Each call looks up CommentService
 * through ServiceManager and returns the Call that the service creates; none of them runs the
 * request itself.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * The calls of the comment page.
 */
public class CommentApi {

    /**
     * The tags of each rating for a comment business type and scene.
     */
    public static Call<ListBaseResponse<CommentTypeModel>> getCommentTags(int commentBizType, String scene) {
        // The two arguments are wrapped in a CommentTagsRequest so they are sent as the
        // commentBizType and scene keys.
        return service().getCommentTags(new CommentTagsRequest(commentBizType, scene));
    }

    public static Call<CommentInitResp> getCommentInit(CommentInitReq request) {
        return service().getCommentInit(request);
    }

    public static Call<CommentResp> submitComment(CommentRequest request) {
        return service().submitComment(request);
    }

    private static CommentService service() {
        return ServiceManager.getService(CommentService.class);
    }

    /**
     * Request body of the tags call; the public fields are serialized under their SerializedName
     * keys.
     */
    public static class CommentTagsRequest {
        @SerializedName("commentBizType")
        public int commentBizType;
        @SerializedName("scene")
        public String scene;

        public CommentTagsRequest(int commentBizType, String scene) {
            this.commentBizType = commentBizType;
            this.scene = scene;
        }
    }
}
