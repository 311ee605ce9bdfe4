/*
 * Renders the scan viewfinder into a bitmap with native graphics and checks its pixels. Outside
 * the camera manager's framing rect it draws a translucent mask, it clears the inside, draws
 * corner marks just outside the rect and draws a light hint somewhere below it. With no camera
 * manager, or one with no framing rect, it draws nothing and reports no frame.
 */
package com.lorvonix.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.google.zxing.client.android.R;
import com.lorvonix.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YmmScanViewFinderTest {

    @Test
    public void drawsMaskCornersAndHintForTheFramingRect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built with null attributes, as it would be in code rather than from XML.
        YmmScanViewFinder finder = new YmmScanViewFinder(activity, null);
        CameraManager camera = new CameraManager(activity);
        finder.setCameraManager(camera);
        Rect frame = finder.getFrameRect();
        // The reported frame width equals the framing rect's width.
        assertEquals(frame.width(), finder.getFrameWidth());

        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        finder.draw(new Canvas(bitmap));
        int mask = ContextCompat.getColor(activity, R.color.viewfinder_mask);
        // The top-left pixel, outside the frame, carries the mask colour's alpha. The frame centre
        // is fully transparent, and the pixel diagonally just outside the frame's top-left corner
        // is the primary colour of a corner mark.
        assertEquals(Color.alpha(mask), Color.alpha(bitmap.getPixel(1, 1)));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(frame.centerX(), frame.centerY()));
        assertEquals(ContextCompat.getColor(activity, R.color.ymmPrimary), bitmap.getPixel(frame.left - 1, frame.top - 1));
        int hintRow = 0;
        // Scans the rows below the frame, within the frame's columns, for the first pixel with red
        // and blue both above 200. It stops at the first such row, and hintRow stays 0 when none
        // is found, which fails the check.
        for (int y = frame.bottom + 1; y < h && hintRow == 0; y++) {
            for (int x = frame.left; x < frame.right; x++) {
                if (Color.red(bitmap.getPixel(x, y)) > 200 && Color.blue(bitmap.getPixel(x, y)) > 200) {
                    hintRow = y;
                    break;
                }
            }
        }
        assertEquals(true, hintRow > frame.bottom);
    }

    @Test
    public void drawsNothingWithoutAFramingRect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YmmScanViewFinder finder = new YmmScanViewFinder(activity, null);
        // Without a camera manager, drawing leaves even a fresh 100 × 100 bitmap transparent.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        finder.draw(new Canvas(bitmap));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        // A camera manager whose framing rect is null also draws nothing, and the finder reports
        // width 0 and a null rect.
        finder.setCameraManager(new CameraManager(activity) {
            @Override
            public Rect getFramingRect() {
                return null;
            }
        });
        finder.draw(new Canvas(bitmap));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(0, finder.getFrameWidth());
        assertNull(finder.getFrameRect());
    }
}
