/*
 * Stand-in for the host's ad view base: a FrameLayout that the subclass fills in init(). The ad
 * server is not here: setAdvertisement hands in the ad it would load (onDataReady). The view
 * follows its window (onViewAttached/onViewDetached) and its page's resume and pause
 * (onPageResume/onPagePause); an ad's exposure is reported once, and its shown duration when
 * computeSingleAdvertDurationAndReport is called (both to android.util.Log).
 */
package com.lorvonix.lib.advert.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.lorvonix.lib.advert.data.Advertisement;

public abstract class AbsComputeDurationAdvertView extends FrameLayout {

    private Advertisement currentAdvertisement;
    private Advertisement reportedAdvertisement;
    private long shownSince;
    private Application.ActivityLifecycleCallbacks pageCallbacks;

    public AbsComputeDurationAdvertView(Context context) {
        this(context, null);
    }

    public AbsComputeDurationAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsComputeDurationAdvertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
    }

    public void setAdvertisement(Advertisement advertisement) {
        onDataReady(advertisement);
    }

    protected void onDataReady(Advertisement advertisement) {
        currentAdvertisement = advertisement;
    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
    }

    protected void onPageResume(Context context) {
    }

    protected void onPagePause(Context context) {
    }

    public Advertisement getCurrentAdvertisement() {
        return currentAdvertisement;
    }

    public boolean isVisible() {
        return isShown();
    }

    protected void reportViewIfNeed(Advertisement advertisement) {
        if (advertisement == null || advertisement == reportedAdvertisement) {
            return;
        }
        reportedAdvertisement = advertisement;
        shownSince = SystemClock.elapsedRealtime();
        Log.i("Advert", "view: " + advertisement.getText());
    }

    protected void computeSingleAdvertDurationAndReport() {
        if (reportedAdvertisement == null || shownSince == 0) {
            return;
        }
        Log.i("Advert", "duration: " + reportedAdvertisement.getText() + " "
                + (SystemClock.elapsedRealtime() - shownSince) + " ms");
        shownSince = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Context context = getContext();
        if (context instanceof Activity && pageCallbacks == null) {
            pageCallbacks = new PageCallbacks((Activity) context);
            ((Activity) context).getApplication().registerActivityLifecycleCallbacks(pageCallbacks);
        }
        onViewAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        onViewDetached();
        if (pageCallbacks != null) {
            ((Activity) getContext()).getApplication().unregisterActivityLifecycleCallbacks(pageCallbacks);
            pageCallbacks = null;
        }
        super.onDetachedFromWindow();
    }

    private class PageCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Activity page;

        PageCallbacks(Activity page) {
            this.page = page;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == page) {
                onPageResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == page) {
                onPagePause(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
