/*
 * Lays children out in rows, filling each row left to right and starting a new row when the next
 * child would pass the inner width. onMeasure counts the rows and adds up the heights of the rows
 * that are shown. It then reports the total row count to onAfterMeasuredListener and the number of
 * rows past the cap to OverFixLineCallBack. onLayout repeats the same wrap rule and gives children
 * of hidden rows an empty frame. Both passes read mFixLines and mShowAllLines through isLineShown.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits. With
 * setFixFlowLines(n) only the first n lines are shown (the OverFixLineCallBack hears when there
 * are more) until showAllLines. After each measure the listener hears the number of lines.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Row cap; zero or below means no cap, since isLineShown then shows every row.
     */
    private int mFixLines;
    /**
     * Lifts the cap for display only: the row count sent to the listener and the over-cap callback
     * ignore it.
     */
    private boolean mShowAllLines;
    private onAfterMeasuredListener mOnAfterMeasuredListener;
    private OverFixLineCallBack mOverFixLineCallBack;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onAfterMeasuredListener {
        void afterMeasured(FlowLayout layout, int lineNum);
    }

    public interface OverFixLineCallBack {
        /**
         * @param cutLines the number of lines hidden by the cap
         */
        void callBack(int cutLines);
    }

    public void setOnAfterMeasuredListener(onAfterMeasuredListener listener) {
        mOnAfterMeasuredListener = listener;
    }

    public void setOverFixLinesListener(OverFixLineCallBack callBack) {
        mOverFixLineCallBack = callBack;
    }

    /**
     * Caps the layout at cutLines lines (0 = no cap) and folds it.
     */
    public void setFixFlowLines(int cutLines) {
        mFixLines = cutLines;
        mShowAllLines = false;
        requestLayout();
    }

    public void showAllLines() {
        mShowAllLines = true;
        requestLayout();
    }

    /**
     * Unfolds without asking for a new layout; the next layout shows every line.
     */
    public void justsetShowAllLines() {
        mShowAllLines = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the bound is Integer.MAX_VALUE, so nothing wraps and every child
        // lands on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child opens row 1. A later child wraps only when its row already
            // has width and adding it passes the bound, so a child wider than the bound sits alone
            // instead of leaving an empty row. Example: with a bound of 300 and widths 120, 120,
            // 120, the rows are 240 and 120.
            if (lines == 0 || (lineWidth > 0 && lineWidth + childWidth > maxLineWidth)) {
                // Closes the previous row, counting its height only if that row is shown.
                if (lines > 0 && isLineShown(lines)) {
                    shownHeight += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widest = Math.max(widest, lineWidth);
        }
        // The loop never closes the last row, so its height is added here.
        if (lines > 0 && isLineShown(lines)) {
            shownHeight += lineHeight;
        }
        // Fires on every measure that finds more rows than the cap, even after showAllLines; the
        // example above with a cap of 1 reports 1.
        if (mFixLines > 0 && lines > mFixLines && mOverFixLineCallBack != null) {
            mOverFixLineCallBack.callBack(lines - mFixLines);
        }
        // widest covers all rows, hidden ones included; AT_MOST clips it to the given size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mOnAfterMeasuredListener != null) {
            mOnAfterMeasuredListener.afterMeasured(this, lines);
        }
    }

    private boolean isLineShown(int line) {
        // Rows are numbered from 1, so a cap of 2 shows rows 1 and 2.
        return mShowAllLines || mFixLines <= 0 || line <= mFixLines;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int line = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrap rule as onMeasure: left past the left padding stands for a non-empty row,
            // and maxRight stands for the bound.
            if (line == 0 || (left > getPaddingLeft() && left + childWidth > maxRight)) {
                // Adds the finished row's height; before row 1 it is still 0, so the first row
                // starts at the top padding.
                top += lineHeight;
                left = getPaddingLeft();
                lineHeight = 0;
                line++;
            }
            if (isLineShown(line)) {
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            } else {
                // Children of hidden rows get a zero frame so nothing of them shows. They still
                // advance left below, which keeps the wrapping in step with onMeasure.
                child.layout(0, 0, 0, 0);
            }
            left += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so children must
        // carry this class's margin params.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept only when the source already has them; other params bring only width
        // and height.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
