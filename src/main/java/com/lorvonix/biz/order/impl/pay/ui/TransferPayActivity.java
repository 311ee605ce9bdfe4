package com.lorvonix.biz.order.impl.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The transfer to a payee (extras payeeId, traceId, title, desc, price). Its pay form is not part of
 * this module: the page shows the transfer's title and price only.
 */
public class TransferPayActivity extends Activity {

    public static Intent buildIntent(Context context, String payeeId, String traceId, String title, String desc,
                                     String price) {
        return new Intent(context, TransferPayActivity.class)
                .putExtra("payeeId", payeeId)
                .putExtra("traceId", traceId)
                .putExtra("title", title)
                .putExtra("desc", desc)
                .putExtra("price", price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("title") + " " + getIntent().getStringExtra("price"));
        setContentView(text);
    }
}
