/*
 * Draws its own horizontally scrolling single line of text in onDraw, and also turns on TextView's
 * built-in marquee and reports itself always focused. Each frame moves the text 2 pixels left, and
 * once the text has fully left it jumps back to the screen width. start and stop set isStop, which
 * decides whether onDraw asks for another frame. Detaching from the window stops the loop.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private float mCoordinateX;
    private float mTextWidth;
    /**
     * Screen width in pixels, used as the restart x position.
     */
    private float windowWith;
    private String mText;
    private boolean isStop;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    /**
     * This String overload only stores and measures the text and never calls TextView's setText,
     * so the text appears only through the canvas drawing in onDraw.
     */
    public void setText(String text) {
        mText = text;
        mTextWidth = getPaint().measureText(mText);//获取文本宽度
        windowWith = getResources().getDisplayMetrics().widthPixels;
        start();
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    public void stop() {
        isStop = true;
    }

    public void start() {
        isStop = false;
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        isStop = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mText != null && !mText.isEmpty()) {
            // The baseline is placed at the text size in pixels, which puts the line near the top
            // of the view.
            canvas.drawText(mText, mCoordinateX, getTextSize(), getPaint());//绘制文本
        }

        // With text 200px wide, x keeps falling until it passes -200; at -202 it resets to the
        // screen width.
        if (mCoordinateX < 0 && Math.abs(mCoordinateX) > mTextWidth) {
            mCoordinateX = windowWith;
        } else {
            mCoordinateX -= 2;
        }

        // The check comes after the position update, so a stopped view still moves one step on the
        // frame it draws.
        if (isStop) {
            return;
        }
        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach super, so losing focus does not stop the built-in marquee.
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
