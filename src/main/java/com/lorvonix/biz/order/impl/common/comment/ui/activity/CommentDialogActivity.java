package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;

/**
 * The quick comment page for one order waiting for the user's comment, opened by the order list's
 * popup. It takes the order and the source it was opened from.
 */
public class CommentDialogActivity extends Activity {

    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_COMMENT_NUM = "commentNum";
    public static final String EXTRA_SOURCE = "source";

    protected String orderId;
    protected String source;

    public static Intent buildIntent(Context context, CommentsPopupModel model, String source) {
        Intent intent = new Intent(context, CommentDialogActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, model.orderId);
        intent.putExtra(EXTRA_COMMENT_NUM, model.commentNum);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
    }
}
