/*
 * Builds, in code, a centred vertical layout with a fixed failure message and a retry button. The
 * owner reacts to a retry by passing a listener to onButtonClickListener; until then the button
 * does nothing.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The order tab's load error: a message and a retry button.
 */
public class ErrorView extends LinearLayout {

    private final Button retryButton;

    public interface ErrorListener {
        void onButtonClick();
    }

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("加载失败，请检查网络");
        addView(message);
        retryButton = new Button(context);
        retryButton.setText("重试");
        addView(retryButton);
    }

    /**
     * Replaces any earlier click handler; a null listener leaves the button in place but makes
     * taps do nothing.
     */
    public void onButtonClickListener(final ErrorListener listener) {
        retryButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClick();
            }
        });
    }
}
