package com.lorvonix.biz.order.impl.common.comment.view;

import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;
import com.lorvonix.lib.comment.model.NewCommentInfo;

/**
 * A user's comment list, which also shows the comment summary above the rows.
 */
public interface IUserCommentsView extends IBaseListView {

    void showCommentsInfo(NewCommentInfo commentInfo);
}
