package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The requests of the comment lists.
 */
public class CommentListItem {

    /**
     * A page of the ratings the user received or published (type), after the cursor.
     */
    public static class CommentListRequest {
        @SerializedName("type")
        public int type;
        @SerializedName("cursor")
        public long cursor;

        public CommentListRequest(int type, long cursor) {
            this.type = type;
            this.cursor = cursor;
        }
    }

    /**
     * A page of a user's ratings with a score (0 = all) and a tag (0 = all), after the cursor.
     */
    public static class UserCommentsRequest {
        @SerializedName("userId")
        public String userId;
        @SerializedName("score")
        public int score;
        @SerializedName("tagId")
        public int tagId;
        @SerializedName("cursor")
        public long cursor;

        public UserCommentsRequest(String userId, int score, int tagId, long cursor) {
            this.userId = userId;
            this.score = score;
            this.tagId = tagId;
            this.cursor = cursor;
        }
    }
}
