package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.host.api.comment.CommentTag;

/**
 * The tags a TagsLayout offers.
 */
public interface CommentTagAdapter {

    int getCount();

    CommentTag getData(int position);
}
