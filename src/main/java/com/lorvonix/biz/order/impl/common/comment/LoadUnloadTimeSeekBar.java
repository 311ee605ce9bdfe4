/*
 * Composite control that shows a titled SeekBar with a floating hour label that follows the thumb.
 * initView inflates the layout and installs one internal listener. On every progress change that
 * listener repositions and relabels the text and hides it at zero. It then forwards each event to
 * the optional outer listener set through setOnSeekBarChangeListener. Title, progress and enabled
 * state go straight to the inner views.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class LoadUnloadTimeSeekBar extends RelativeLayout {

    private SeekBar mSeekBar;
    private TextView tvSeekBarProgressText;
    private TextView tvSeekBarDescribe;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    /**
     * Left margin the progress label has from the layout XML, read once in initView; it is added
     * back on every reposition because setMarginLeftForTextView overwrites leftMargin.
     */
    private int paddingLeft;

    public LoadUnloadTimeSeekBar(Context context) {
        this(context, null);
    }

    public LoadUnloadTimeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadUnloadTimeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_load_or_unload_time_seekbar, this);
        tvSeekBarDescribe = findViewById(R.id.tv_seek_bar_describe);
        tvSeekBarProgressText = findViewById(R.id.tv_seek_bar_progress_text);
        mSeekBar = findViewById(R.id.seek_bar);
        // Picks the progress drawable by the app variant that AppClientUtil reports.
        Drawable drawable = getResources().getDrawable(
                AppClientUtil.isYMMApp()
                        ? R.drawable.trade_seekbar_progress_drawable
                        : R.drawable.trade_seekbar_progress_drawable_hcb
        );
        mSeekBar.setProgressDrawable(drawable);
        tvSeekBarProgressText.setVisibility(INVISIBLE);
        // This must be read before any progress change, since the listener rewrites this same
        // leftMargin.
        paddingLeft = ((LayoutParams) tvSeekBarProgressText.getLayoutParams()).leftMargin;
        if(null != mSeekBar && null != tvSeekBarProgressText) {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    setMarginLeftForTextView(progress);
                    // The label is hidden at zero progress and shown for any other value.
                    tvSeekBarProgressText.setVisibility(progress == 0 ? View.INVISIBLE: View.VISIBLE);
                    if (null != mOnSeekBarChangeListener) {
                        mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (null != mOnSeekBarChangeListener) {
                        mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (null != mOnSeekBarChangeListener) {
                        mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                    }
                }
            });
        }
    }

    private void setMarginLeftForTextView(int progress) {
        if(null != mSeekBar && null != tvSeekBarProgressText) {
            LayoutParams layoutParams = (LayoutParams) tvSeekBarProgressText.getLayoutParams();
            // Usable track width without padding; getWidth is 0 before the bar is laid out, so
            // positions computed earlier collapse to the left.
            int seekbarWidth = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
            // Example: width 600 with padding 20 on each side gives 560, and progress 6 of max 12
            // gives 280; adding 20 padding, subtracting half an 80-wide label (40) and adding a
            // saved margin of 0 gives 260, which centres the label on the thumb.
            layoutParams.leftMargin = (int) ((progress / (float) mSeekBar.getMax()) * seekbarWidth);
            layoutParams.leftMargin += mSeekBar.getPaddingLeft() - tvSeekBarProgressText.getWidth() / 2 + paddingLeft;
            // The value 12 is labelled as twelve hours or more; every other value shows its plain
            // hour count.
            if(progress == 12) {
                tvSeekBarProgressText.setText("≥12小时");
            } else {
                tvSeekBarProgressText.setText(progress + "小时");
            }
            tvSeekBarProgressText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces the single outer listener; the internal label handling keeps running regardless,
     * and null stops forwarding.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.mOnSeekBarChangeListener = listener;
    }

    public void setTitle(String title) {
        if (null != tvSeekBarDescribe) {
            tvSeekBarDescribe.setText(title);
        }
    }

    /**
     * Only the inner SeekBar is enabled or disabled; super is not called, so this layout's own
     * enabled flag stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if(null != mSeekBar) {
            mSeekBar.setEnabled(enabled);
        }
    }

    /**
     * Returns 0 when the inner SeekBar was not found.
     */
    public int getProgress() {
        if(null != mSeekBar) {
            return mSeekBar.getProgress();
        }
        return 0;
    }

    /**
     * Goes through the SeekBar, so when the value changes the internal listener repositions the
     * label as for a drag, with fromUser false.
     */
    public void setProgress(int progress) {
        if(null != mSeekBar) {
            mSeekBar.setProgress(progress);
        }
    }

}
