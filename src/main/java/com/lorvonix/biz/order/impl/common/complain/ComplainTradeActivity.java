package com.lorvonix.biz.order.impl.common.complain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.order.impl.R;

/**
 * The complaint page of a trade; it carries the host's complaint request (as JSON). Its form is not
 * part of this module: the page shows its title only.
 */
public class ComplainTradeActivity extends Activity {

    public static final String EXTRA_REQUEST = "submit_compl_request";

    public static Intent buildIntent(Context context, ComplainRequests.SubmitComplRequest request) {
        return new Intent(context, ComplainTradeActivity.class).putExtra(EXTRA_REQUEST, new Gson().toJson(request));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.host_complain_title);
        setContentView(title);
    }
}
