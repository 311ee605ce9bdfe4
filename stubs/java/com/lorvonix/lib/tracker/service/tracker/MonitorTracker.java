/* Stand-in for the host tracker's monitor event: its params, written to android.util.Log by track(). */
package com.lorvonix.lib.tracker.service.tracker;

import android.util.Log;

import com.lorvonix.lib.tracker.service.pub.MonitorEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorTracker {

    private final String module;
    private final String model;
    private final String scenario;
    private final MonitorEvent event;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public MonitorTracker(String module, String model, String scenario, MonitorEvent event) {
        this.module = module;
        this.model = model;
        this.scenario = scenario;
        this.event = event;
    }

    public MonitorTracker param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void track() {
        Log.i("MBTracker", "monitor " + module + "/" + model + "/" + scenario + " " + event + " " + params);
    }
}
