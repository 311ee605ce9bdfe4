/*
 * Turns HTML into a spannable, swaps every URLSpan for a ClickableSpan over the same range, and
 * sets LinkMovementMethod so that taps reach those spans. The two-argument setText keeps the
 * theme's link colour.
 */
package com.mb.order.biz.shipper.enterprisecashier.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text with links (HTML <a href>): the links take linkColor (or the theme's link colour) and a
 * tap on one hands its address to the listener instead of opening it.
 */
public class MBUrlTextView extends TextView {

    public interface OnClickUrlListener {
        void onUrlListener(String url);
    }

    public MBUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, OnClickUrlListener listener) {
        setText(text, null, listener);
    }

    public void setText(String text, final String linkColor, final OnClickUrlListener listener) {
        // A null text becomes "", which just clears the view. Html.fromHtml with
        // FROM_HTML_MODE_LEGACY needs API 24 or later.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // Removing the URLSpan leaves only the new span on the range, so a tap reaches the
            // listener rather than URLSpan's own handler.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlListener(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // linkColor goes through Color.parseColor, e.g. "#FF6600"; a string that is
                    // not a colour throws IllegalArgumentException when the span is drawn. The
                    // underline is turned off for every link.
                    if (linkColor != null) {
                        paint.setColor(Color.parseColor(linkColor));
                    }
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
