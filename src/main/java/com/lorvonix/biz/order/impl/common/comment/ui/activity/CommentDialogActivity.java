package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;

/**
 * The comment page of one order (extra "orderId"), opened from where (extra "source").
 */
public class CommentDialogActivity extends Activity {

    public static Intent buildIntent(Context context, CommentsPopupModel model, String source) {
        return new Intent(context, CommentDialogActivity.class)
                .putExtra("orderId", model.orderId)
                .putExtra("source", source);
    }
}
