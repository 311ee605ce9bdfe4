package com.lorvonix.biz.order.impl.consignor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

/**
 * The orders traded with me on one cargo (extra "cargoId"). Its list is not part of this module:
 * the page shows its title only.
 */
public class TradeWithMeOrderListActivity extends Activity {

    public static final String EXTRA_CARGO_ID = "cargoId";

    public static Intent buildIntent(Context context, long cargoId) {
        return new Intent(context, TradeWithMeOrderListActivity.class).putExtra(EXTRA_CARGO_ID, cargoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.host_trade_with_me_title);
        setContentView(title);
    }
}
