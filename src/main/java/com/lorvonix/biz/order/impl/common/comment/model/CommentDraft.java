package com.lorvonix.biz.order.impl.common.comment.model;

import com.lorvonix.biz.host.api.comment.CommentTag;

import java.util.List;

/**
 * An unsent rating of one order: the chosen tab, the chosen tags and the typed text.
 */
public class CommentDraft {
    public int currentIndex;
    public String draft;
    public List<CommentTag> commentTags;

    public List<CommentTag> getCommentTags() {
        return commentTags;
    }
}
