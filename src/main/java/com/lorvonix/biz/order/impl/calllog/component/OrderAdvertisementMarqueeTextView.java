/*
 * Shows an Advertisement's text in a MarqueeTextView with a close button, on top of the base
 * view's duration tracking. init inflates the layout and wires up the two click handlers.
 * onDataReady shows or hides the view for each new ad and reports a view when the base says it is
 * visible. Attach and detach, page resume and pause, and closing all start or stop the scrolling.
 * Detach and close also report how long the ad was on screen. Taps on the text go to the ad click
 * reporter and then to an optional AdvertisementCallback.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.advert.data.AdvertManager;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;

public class OrderAdvertisementMarqueeTextView extends AbsComputeDurationAdvertView {

    private RelativeLayout rlClose;
    private MarqueeTextView marqueeTextView;
    private View root;
    private Advertisement advertisement;
    private AdvertisementCallback callback;

    public OrderAdvertisementMarqueeTextView(Context context) {
        super(context);
    }

    public OrderAdvertisementMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderAdvertisementMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewAttached() {
        reportViewIfNeed(getCurrentAdvertisement());
        // marqueeTextView is only assigned in init, hence the null check.
        if (marqueeTextView != null) {
            marqueeTextView.start();
        }
    }

    @Override
    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
        if (marqueeTextView != null) {
            marqueeTextView.stop();
        }
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        root = inflater.inflate(R.layout.view_order_advertisement_marquee, null);
        addView(root);
        rlClose = root.findViewById(R.id.rl_close);
        marqueeTextView = root.findViewById(R.id.tv_advert);

        rlClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The duration is reported before the view is hidden. Hiding first also makes
                // later startMargin(true) calls do nothing, because startMargin only restarts a
                // VISIBLE view.
                computeSingleAdvertDurationAndReport();
                DefaultAdvertHandler.INSTANCE.reportClose(advertisement);
                setVisibility(GONE);
                startMargin(false);
                AdvertManager.reportCloseForNotShow(getCurrentAdvertisement());
            }
        });
        marqueeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdvertHandler.INSTANCE.reportClick(advertisement);
                if (callback != null) {
                    callback.onTextClick(advertisement);
                }
            }
        });
    }

    @Override
    protected void onDataReady(Advertisement advertisement) {
        super.onDataReady(advertisement);
        this.advertisement = advertisement;
        // A null ad hides the view but keeps the stored reference null, so later click reports get
        // null.
        if (advertisement == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        marqueeTextView.setText(advertisement.getText());
        if (isVisible()) {
            reportViewIfNeed(advertisement);
        }
    }

    /**
     * Scrolling runs only when asked and the view is VISIBLE; any other case stops it.
     */
    public void startMargin(boolean start) {
        if (start && getVisibility() == VISIBLE) {
            marqueeTextView.start();
        } else {
            marqueeTextView.stop();
        }
    }

    public void setCallback(AdvertisementCallback callback) {
        this.callback = callback;
    }

    public void setText(String text) {
        // Empty text is ignored and the current text keeps scrolling.
        if (!TextUtils.isEmpty(text)) {
            if (marqueeTextView != null) {
                marqueeTextView.setText(text);
            }
        }
    }

    @Override
    protected void onPageResume(Context context) {
        super.onPageResume(context);
        startMargin(true);
    }

    @Override
    protected void onPagePause(Context context) {
        super.onPagePause(context);
        startMargin(false);
    }

    /**
     * Lets the host react to a tap on the ad text; it is called after the click report.
     */
    public interface AdvertisementCallback {
        void onTextClick(Advertisement advertisement);
    }
}
