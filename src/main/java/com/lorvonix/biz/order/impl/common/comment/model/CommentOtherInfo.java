package com.lorvonix.biz.order.impl.common.comment.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * What a comment of a score asks for: the hint of its text box.
 */
public class CommentOtherInfo implements IGsonBean {
    public int score;
    public String hint;
}
