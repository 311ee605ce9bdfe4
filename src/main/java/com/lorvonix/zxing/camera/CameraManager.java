/*
 * Stand-in for the scanner's camera manager. The camera is a device and is not driven here: this
 * only gives the framing rect, the centred square of 5/8 of the smaller screen side within which
 * a code is scanned.
 */
package com.lorvonix.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class CameraManager {

    private final Rect framingRect;

    public CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
    }

    public Rect getFramingRect() {
        return framingRect;
    }
}
