package com.mb.order.common.util.tracker;

import android.os.SystemClock;

import com.mb.framework.MBModule;
import com.lorvonix.lib.tracker.service.pub.IPage;

import java.util.Map;

/**
 * Page-view tracking of a page shown in a tab: a page view when it is shown to the user (with its
 * params), and how long it was shown when it goes away.
 */
public class TrackerPageView {

    /** Whether the page's tab is in front; set by the page. */
    public boolean isVisibleToUser;

    private final MBModule.Tracker tracker;
    private final IPage page;
    private long shownSince;

    public TrackerPageView(MBModule.Tracker tracker, IPage page) {
        this.tracker = tracker;
        this.page = page;
    }

    /** The page came back to the front: a page view when its tab is shown. */
    public void onResumePV() {
        if (isVisibleToUser) {
            pvWithParam(null);
        }
    }

    /** The page went away: how long it was shown. */
    public void onPausePVDuration() {
        pvDuration();
    }

    public void pvWithParam(Map<String, Object> params) {
        shownSince = SystemClock.elapsedRealtime();
        MBModule.Event event = tracker.pageView(page.getPageAlias());
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                event.param(param.getKey(), param.getValue());
            }
        }
        event.track();
    }

    public void pvDuration() {
        if (shownSince == 0) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - shownSince;
        shownSince = 0;
        tracker.pageViewDuration(page.getPageAlias(), duration).track();
    }
}
