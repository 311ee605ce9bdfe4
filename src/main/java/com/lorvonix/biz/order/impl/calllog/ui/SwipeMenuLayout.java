/*
 * A ViewGroup in which child 0 is the row content and every later child is a menu, measured at the
 * content's height and laid out one after another to the right of the visible width. The menu is
 * revealed by scrolling the whole view along x, from 0 (closed) up to the summed menu width
 * (open). Touches first pass through onInterceptTouchEvent, which records the down event and takes
 * over only once a move becomes a horizontal drag. After that, onTouchEvent scrolls the view with
 * the finger and, on release, starts the OverScroller, which computeScroll advances frame by
 * frame.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * A list row whose first child is the content, filling the width, and whose other children are a
 * menu lined up to its right. Dragging the row left reveals the menu; on release it opens fully
 * when more than half is out, else it closes. Taps pass through to the children.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final OverScroller scroller;
    /**
     * downX and downY mark where the gesture began and decide whether it is a drag; lastX is the x
     * of the last applied move, so each move scrolls by the distance since the previous one.
     */
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        // The running settle is stopped first; otherwise computeScroll would keep applying the
        // scroller's positions and move the row away from 0 again.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Example: menus 200 and 160 px wide give 360; with only the content child the result is 0, so
     * dragging is clamped to 0 and nothing opens.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        LayoutParams params = content.getLayoutParams();
        content.measure(getChildMeasureSpec(widthMeasureSpec, 0, params.width),
                getChildMeasureSpec(heightMeasureSpec, 0, params.height));
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu width comes from the menu's own layout params with no width limit from the
            // parent, while the height is forced to exactly the content's height, so every menu
            // matches the row's height.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 0 gets the row's full measured width and each menu starts where the previous
            // child ended. Example: a 1080 px row with menus of 200 and 160 places them at
            // 1080–1280 and 1280–1440, off screen until scrollX reaches 360.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down is only recorded and never intercepted, so taps still reach the children;
        // interception begins on the first move that startDrag accepts, after which the rest of
        // the gesture comes to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event; returning true keeps the rest of the
                // gesture coming here.
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    // Moving the finger left makes lastX − x positive and opens the menu further.
                    // Example: scrollX 100, lastX 500, x 460 gives 140, clamped to the range 0 to
                    // menuWidth.
                    int x = Math.max(0, Math.min(menuWidth(), getScrollX() + (int) (lastX - ev.getX())));
                    scrollTo(x, 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Half the menu width, rounded down by integer division, is the threshold.
                    // With 360 px, a scrollX of 181 settles open at 360 and a scrollX of 180
                    // settles closed at 0.
                    int target = getScrollX() > menuWidth() / 2 ? menuWidth() : 0;
                    scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
                    postInvalidateOnAnimation();
                    return true;
                }
                // A tap with no drag falls through to the default handling, so click listeners set
                // on this view still fire.
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        dragging = false;
        // A touch that lands during a settle freezes the row where it is, and a new drag continues
        // from that offset.
        scroller.forceFinished(true);
    }

    private boolean startDrag(MotionEvent ev) {
        if (!dragging) {
            float dx = ev.getX() - downX;
            // A drag needs more horizontal than vertical travel and must pass the touch slop;
            // vertical swipes therefore never start one and are left to the enclosing list.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                lastX = ev.getX();
                if (getParent() != null) {
                    // Keeps the parent, such as a scrolling list, from taking over the gesture
                    // once the horizontal drag has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current x and asks for another frame until the settle
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
