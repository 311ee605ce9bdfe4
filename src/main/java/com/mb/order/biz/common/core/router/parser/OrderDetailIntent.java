package com.mb.order.biz.common.core.router.parser;

import android.content.Intent;
import android.net.Uri;

/**
 * The intents of the order pages.
 */
public class OrderDetailIntent {

    /**
     * The order detail page of orderId, opened from source.
     */
    public static Intent order(long orderId, String source) {
        Uri uri = Uri.parse("ymm://view/order").buildUpon()
                .appendQueryParameter("id", String.valueOf(orderId))
                .appendQueryParameter("source", source == null ? "" : source)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
