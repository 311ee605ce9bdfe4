/*
 * Draws a barcode-scanner overlay: the area around the camera framing rectangle is darkened, an
 * L-shaped bracket is drawn at each corner, and a centered hint line is drawn below the frame. The
 * frame comes from the CameraManager given to setCameraManager, which must be set before onDraw or
 * the getters can use it. drawViewfinder only requests a redraw. Each method pairs AppMethodBeat.i
 * and AppMethodBeat.o with the same id on every return path.
 */
package com.lorvonix.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.zxing.camera.CameraManager;

public class YmmScanViewFinder extends ViewfinderView {
    private CameraManager cameraManager;

    /**
     * 标题绘制初始化（抗锯齿 ｜ 仿色抖动）
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final Paint paint;
    private final Paint borderPaint = new Paint();
    private final int maskColor;
    /**
     * Corner bracket arm length (16dp) and thickness (2dp), converted to pixels in the
     * constructor.
     */
    private int borderLength;
    private int borderWidth;

    public YmmScanViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppMethodBeat.i(11951);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        borderLength = DensityUtil.dip2px(context, 16);
        borderWidth = DensityUtil.dip2px(context, 2);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.ymmPrimary));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.sp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        AppMethodBeat.o(11951);
    }

    @Override
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(11952);

        // Without a camera manager or framing rect nothing is drawn at all, not even the mask.
        if (cameraManager == null) {
            AppMethodBeat.o(11952);
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            AppMethodBeat.o(11952);
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom strips start at frame.right + 1 and frame.bottom + 1, so the mask
        // leaves the frame's right column and bottom row uncovered, treating those edges as inside
        // the frame.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // Each corner is two rectangles lying just outside the frame edges. For example, at
        // density 2 (arm 32px, thickness 4px) with frame.left=100 and frame.top=200, the top arm
        // spans x 96..132, y 196..200 and the side arm spans x 96..100, y 196..232.
        canvas.drawRect(frame.left - borderWidth, frame.top - borderWidth, frame.left + borderLength, frame.top, borderPaint);
        canvas.drawRect(frame.left - borderWidth, frame.top - borderWidth, frame.left, frame.top + borderLength, borderPaint);

        canvas.drawRect(frame.right - borderLength, frame.top - borderWidth, frame.right + borderWidth, frame.top, borderPaint);
        canvas.drawRect(frame.right, frame.top - borderWidth, frame.right + borderWidth, frame.top + borderLength, borderPaint);

        canvas.drawRect(frame.left - borderWidth, frame.bottom - borderLength, frame.left, frame.bottom + borderWidth, borderPaint);
        canvas.drawRect(frame.left - borderWidth, frame.bottom, frame.left + borderLength, frame.bottom + borderWidth, borderPaint);

        canvas.drawRect(frame.right - borderLength, frame.bottom, frame.right + borderWidth, frame.bottom + borderWidth, borderPaint);
        canvas.drawRect(frame.right, frame.bottom - borderLength, frame.right + borderWidth, frame.bottom + borderWidth, borderPaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The line height is rounded up. The baseline sits four line heights below the frame
        // bottom, centered horizontally because textPaint aligns CENTER.
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        canvas.drawText("请将二维码放入框内，即可自动扫描", frame.left + (frame.right - frame.left) / 2, frame.bottom + textHeight * 4, textPaint);

        AppMethodBeat.o(11952);
    }


    /**
     * 返回扫描框宽度
     */
    public int getFrameWidth() {
        AppMethodBeat.i(11953);
        // Dereferences cameraManager without a check, so setCameraManager must have been called
        // first.
        Rect frame = cameraManager.getFramingRect();
        if (frame != null) {
            AppMethodBeat.o(11953);
            return frame.right - frame.left;
        } else {
            AppMethodBeat.o(11953);
            return 0;
        }
    }

    /**
     * 获取扫描框
     */
    public Rect getFrameRect() {
        AppMethodBeat.i(11954);
        // The rect is passed through as is; onDraw's null check shows callers must handle null.
        Rect rect = cameraManager.getFramingRect();
        AppMethodBeat.o(11954);
        return rect;
    }

    @Override
    public void drawViewfinder() {
        AppMethodBeat.i(11955);
        // invalidate schedules onDraw, which reads the current framing rect again.
        invalidate();
        AppMethodBeat.o(11955);
    }

    @Override
    public void addPossibleResultPoint(ResultPoint point) {

    }
}
