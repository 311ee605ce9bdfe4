package com.lorvonix.biz.order.impl.consignor.trace.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mb.order.common.util.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.intent.ConsignorOrderIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class DriverTraceParser implements SchemeParser {

    private static final String KEY_ORDER_ID = "orderid";
    private long orderId;
    private String truckNumber;
    private String amhReferSpm;

    @Override
    public Intent parse(Context context, Uri uri) {
        try {
            // The monitoring call runs before parsing, so it is recorded even for malformed links.
            TrackMonitorUtil.monitorBusiness("DriverTraceParser");
            // A missing or non-numeric orderid throws here, and orderId becomes 0. truckNumber and
            // amhReferSpm are then not read and are cleared, so no value of an earlier link stays.
            orderId = Long.parseLong(uri.getQueryParameter(KEY_ORDER_ID));
            truckNumber = uri.getQueryParameter("truckNumber");
            amhReferSpm = uri.getQueryParameter("amh-refer-spm");
        } catch (Exception e) {
            orderId = 0;
            truckNumber = amhReferSpm = null;
        }
        return ConsignorOrderIntentBuilder.get().driverTracePage(context, orderId, truckNumber, amhReferSpm);
    }
}
