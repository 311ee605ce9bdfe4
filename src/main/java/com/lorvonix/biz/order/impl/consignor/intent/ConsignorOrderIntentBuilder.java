package com.lorvonix.biz.order.impl.consignor.intent;

import android.content.Context;
import android.content.Intent;

import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

/**
 * Intents of the consignor's order pages.
 */
public class ConsignorOrderIntentBuilder {

    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_TRUCK_NUMBER = "truckNumber";
    /** The key the tracker reads the refer spm from (ReferUtil.getSpm). */
    public static final String EXTRA_REFER_SPM = "amh-refer-spm";

    private static final ConsignorOrderIntentBuilder INSTANCE = new ConsignorOrderIntentBuilder();

    public static ConsignorOrderIntentBuilder get() {
        return INSTANCE;
    }

    /**
     * The driver trace page of an order, inside the plug-in.
     */
    public Intent driverTracePage(Context context, long orderId, String truckNumber, String referSpm) {
        Intent intent = new Intent();
        intent.setPackage(PluginUtil.getPackageName());
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TRUCK_NUMBER, truckNumber);
        intent.putExtra(EXTRA_REFER_SPM, referSpm);
        return intent;
    }
}
