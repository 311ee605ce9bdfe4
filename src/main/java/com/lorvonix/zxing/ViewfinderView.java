package com.lorvonix.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lorvonix.zxing.camera.CameraManager;

/**
 * The overlay drawn above the camera preview of a scan screen. It draws nothing itself;
 * subclasses draw the mask and marks for the camera manager's framing rect.
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
    }
}
