/*
 * Draws a fixed 500 by 400 pixel white card with up to two lines of text from the share info, with
 * the subtitle above the second subtitle.
 */
package com.mb.order.biz.common.order.list.shipper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.mb.order.biz.common.order.list.common.model.response.ShareOrderInfo;

/**
 * The card picture of a shared order (for the mini program share).
 */
public class ShareHelper {

    private static final int WIDTH = 500;
    private static final int HEIGHT = 400;

    /**
     * A white card with the order's share titles.
     */
    public static Bitmap createShareOrderBitmap(Context context, ShareOrderInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(36);
        // A null info or an empty title skips only that line, so the result is always a card, at
        // worst a blank white one.
        if (info != null && !TextUtils.isEmpty(info.subtitle)) {
            canvas.drawText(info.subtitle, 30, 120, paint);
        }
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(28);
        if (info != null && !TextUtils.isEmpty(info.subSecondTitle)) {
            // Text is drawn at fixed baselines from the left edge with no wrapping, so a long
            // title runs past the right edge and is clipped.
            canvas.drawText(info.subSecondTitle, 30, 200, paint);
        }
        return bitmap;
    }
}
