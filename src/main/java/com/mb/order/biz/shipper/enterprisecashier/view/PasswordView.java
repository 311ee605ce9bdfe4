/*
 * A custom view that acts as its own text editor. onCheckIsTextEditor and onCreateInputConnection
 * let the number keyboard attach, and keys arrive in onKeyDown, which appends a digit, deletes the
 * last one or reports Enter to the listener. The digits live only in mPassword. Each change
 * redraws the boxes and calls passwordChange, and reaching six digits also calls passwordComplete.
 * The keyboard opens once the view is attached and again on each tap.
 */
package com.mb.order.biz.shipper.enterprisecashier.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six boxes for a digit pay password, typed on the soft number keyboard. Each digit shows as a dot;
 * the sixth digit completes the password.
 */
public class PasswordView extends View {

    /**
     * Sets both the number of boxes drawn and the length at which input stops and completion is
     * reported.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener mListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        // One density unit, so the border is 1dp wide, e.g. 3px on a density-3 screen.
        mBorderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    public String getPassword() {
        return mPassword.toString();
    }

    /**
     * Clears and redraws without calling the listener.
     */
    public void deleteAll() {
        mPassword.setLength(0);
        invalidate();
    }

    public void hideSoftInputPanel() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Stops taking input: the listener is dropped and the digits cleared. */
    public void destory() {
        mListener = null;
        deleteAll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the keyboard request runs on a later pass of the message queue, after
        // attaching has finished.
        post(this::showSoftInputPanel);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showSoftInputPanel();
        }
        // Consuming ACTION_DOWN as well is what makes the later ACTION_UP arrive here.
        return true;
    }

    private void showSoftInputPanel() {
        requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Number input with the password variation asks the keyboard for digits only and for them
        // to be hidden.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Committed digits come back as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so the offset gives the digit: KEYCODE_7
            // minus KEYCODE_0 is 7, giving '7'.
            addDigit((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete on an empty password is consumed but changes nothing and fires no callback.
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
                changed();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mListener != null) {
                // Enter passes the digits so far and whether all six are there; "123" gives
                // complete false.
                mListener.keyEnterPress(getPassword(), mPassword.length() == PASSWORD_LENGTH);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addDigit(char digit) {
        // A seventh digit is dropped without any callback, so passwordComplete fires once each
        // time the length reaches six.
        if (mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        mPassword.append(digit);
        changed();
        if (mPassword.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.passwordComplete();
        }
    }

    private void changed() {
        invalidate();
        if (mListener != null) {
            mListener.passwordChange(getPassword());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each box is a sixth of the width, inset by half the stroke so the border stays inside
        // the view; for 600px width and a 3px stroke, box 1 spans 101.5 to 198.5.
        float box = (float) getWidth() / PASSWORD_LENGTH;
        float half = mBorderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            canvas.drawRect(i * box + half, half, (i + 1) * box - half, getHeight() - half, mBorderPaint);
            if (i < mPassword.length()) {
                // The dot radius is an eighth of the box's smaller side: boxes 100px wide and 80px
                // high give radius 10, centred in the box.
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8, mDotPaint);
            }
        }
    }

    public interface PasswordListener {
        void passwordComplete();

        void keyEnterPress(String text, boolean complete);

        void passwordChange(String text);
    }
}
