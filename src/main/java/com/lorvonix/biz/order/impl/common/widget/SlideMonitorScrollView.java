/*
 * Reports each change of vertical scroll offset to one listener: a growing offset calls wipeUp, a
 * shrinking one slideDown.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells which way its content moves: up (wipeUp, the user reads on) or down
 * (slideDown).
 */
public class SlideMonitorScrollView extends ScrollView {

    private OnScrollViewListener mOnScrollViewListener;

    public interface OnScrollViewListener {
        void slideDown();

        void wipeUp();
    }

    public SlideMonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        mOnScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A missing listener or a horizontal-only change (t equal to oldt) reports nothing.
        if (mOnScrollViewListener == null || t == oldt) {
            return;
        }
        // t is the new top offset: going from 100 to 140 moves the content up, so wipeUp is
        // called.
        if (t > oldt) {
            mOnScrollViewListener.wipeUp();
        } else {
            mOnScrollViewListener.slideDown();
        }
    }
}
