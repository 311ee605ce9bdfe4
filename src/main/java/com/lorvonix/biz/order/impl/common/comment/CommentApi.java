package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * The comment requests, made through CommentService.
 */
public class CommentApi {

    public static Call<ListBaseResponse<CommentTypeModel>> getCommentTags(int commentBizType, String scene) {
        return ServiceManager.getService(CommentService.class).getCommentTags(new CommentTagsRequest(commentBizType, scene));
    }

    public static class CommentTagsRequest implements IGsonBean {
        public final int commentBizType;
        public final String scene;

        CommentTagsRequest(int commentBizType, String scene) {
            this.commentBizType = commentBizType;
            this.scene = scene;
        }
    }
}
