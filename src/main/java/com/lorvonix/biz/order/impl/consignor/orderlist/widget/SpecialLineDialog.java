/*
 * Shows a special-line push as a dialog: onCreate fills the title and text from the data given to
 * the constructor and wires two buttons. The go button dismisses first and then opens the push's
 * jumpUrl; the close button only dismisses.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.consignor.specialline.SpecialLinePushInfoData;
import com.mb.order.common.util.JumpPageUtils;

/**
 * The special-line push: title, text and a button that opens the special-line page; the close
 * button only closes it.
 */
public class SpecialLineDialog extends Dialog {

    /**
     * Read in onCreate, so it must be non-null by the time the dialog is shown.
     */
    private final SpecialLinePushInfoData data;

    public SpecialLineDialog(Context context, SpecialLinePushInfoData data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_special_line_push);
        ((TextView) findViewById(R.id.tv_special_line_title)).setText(data.title);
        ((TextView) findViewById(R.id.tv_special_line_content)).setText(data.content);
        // Dismisses before jumping, so the dialog is not left open behind the page that opens.
        findViewById(R.id.tv_special_line_go).setOnClickListener(v -> {
            dismiss();
            JumpPageUtils.jumpUrl(getContext(), data.jumpUrl);
        });
        findViewById(R.id.iv_special_line_close).setOnClickListener(v -> dismiss());
    }
}
