package com.mb.order.biz.shipper.enterprisecashier.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text with links (HTML &lt;a href&gt;): the links take the given colour and a tap on one hands its
 * url to the listener.
 */
public class MBUrlTextView extends TextView {

    public MBUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, String linkColor, final OnClickUrlListener listener) {
        if (TextUtils.isEmpty(text)) {
            setText("");
            return;
        }
        final int color = Color.parseColor(linkColor);
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(text));
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlListener(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnClickUrlListener {
        void onUrlListener(String linkUrl);
    }
}
