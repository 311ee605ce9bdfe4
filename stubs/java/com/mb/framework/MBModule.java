/*
 * Stand-in for the host framework's module entry: MBModule.of(name or fragment).tracker([page])
 * gives a tracker whose events (monitor, exposure, page view) are written to android.util.Log.
 * Exposures are reported once per key until the page clears its exposure cache.
 */
package com.mb.framework;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MBModule {

    private static final Set<String> EXPOSED = new HashSet<>();

    private final String name;

    private MBModule(String name) {
        this.name = name;
    }

    public static MBModule of(String name) {
        return new MBModule(name);
    }

    public static MBModule of(Fragment fragment) {
        return new MBModule(fragment.getClass().getSimpleName());
    }

    public Tracker tracker() {
        return new Tracker(name, null);
    }

    public Tracker tracker(IPage page) {
        return new Tracker(name, page);
    }

    public static class Tracker {

        private final String module;
        private final String page;

        Tracker(String module, IPage page) {
            this.module = module;
            this.page = page == null ? "" : page.getPageAlias();
        }

        public MonitorTracker monitor(String model, String scenario, MonitorEvent event) {
            return new MonitorTracker(module, model, scenario, event);
        }

        /** An exposure of element, reported once per key. */
        public Event exposure(String elementId, String key) {
            boolean first;
            synchronized (EXPOSED) {
                first = EXPOSED.add(page + "/" + elementId + "/" + key);
            }
            return new Event(module, page, "exposure " + elementId, first);
        }

        /** Forgets the reported exposures of the page (in region, or all when null). */
        public void clearExposureCache(String region, String elementId) {
            synchronized (EXPOSED) {
                EXPOSED.removeIf(each -> each.startsWith(page + "/"));
            }
        }

        public Event pageView(String pageName) {
            return new Event(module, pageName, "pageview", true);
        }

        public Event pageViewDuration(String pageName, long millis) {
            return new Event(module, pageName, "duration", true).param("duration", millis);
        }
    }

    public static class Event {

        private final String module;
        private final String page;
        private final String name;
        private final boolean report;
        private final Map<String, Object> params = new LinkedHashMap<>();

        Event(String module, String page, String name, boolean report) {
            this.module = module;
            this.page = page;
            this.name = name;
            this.report = report;
        }

        public Event param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Event region(String region) {
            params.put("region", region);
            return this;
        }

        public void track() {
            if (report) {
                Log.i("MBTracker", module + "/" + page + " " + name + " " + params);
            }
        }
    }
}
