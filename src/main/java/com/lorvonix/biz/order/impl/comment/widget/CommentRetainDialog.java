package com.lorvonix.biz.order.impl.comment.widget;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;

/**
 * The dialog that asks the user to stay and finish the comment.
 */
public class CommentRetainDialog {

    private final Context context;
    private RetainPopDlgData data;
    private String page;

    public CommentRetainDialog(Context context) {
        this.context = context;
    }

    public void setData(RetainPopDlgData data, String page) {
        this.data = data;
        this.page = page;
    }

    public void show() {
        if (data == null) {
            return;
        }
        MBCommonDialogHelper.info()
                .setTitle(data.title)
                .setContent(data.message)
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "继续评价";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        YmmLogger.commonLog().page(page).elementId("continue").tap().enqueue();
                        dialog.dismiss();
                    }
                })
                .build(context)
                .show();
    }
}
