/* Stand-in for the host's tracking event builder: enqueue() writes the event to android.util.Log under the tag "YmmLogger". */
package com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonLogBuilder {

    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();

    public CommonLogBuilder(String kind) {
        fields.put("kind", kind);
    }

    public CommonLogBuilder page(String page) {
        fields.put("page", page);
        return this;
    }

    public CommonLogBuilder elementId(String elementId) {
        fields.put("elementId", elementId);
        return this;
    }

    public CommonLogBuilder model(String model) {
        fields.put("model", model);
        return this;
    }

    public CommonLogBuilder scenario(String scenario) {
        fields.put("scenario", scenario);
        return this;
    }

    public CommonLogBuilder param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public CommonLogBuilder param(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public CommonLogBuilder tap() {
        fields.put("event", "tap");
        return this;
    }

    public CommonLogBuilder view() {
        fields.put("event", "view");
        return this;
    }

    public CommonLogBuilder elementPageView() {
        fields.put("event", "pageview");
        return this;
    }

    public CommonLogBuilder info() {
        fields.put("level", "info");
        return this;
    }

    public CommonLogBuilder error() {
        fields.put("level", "error");
        return this;
    }

    public void enqueue() {
        Log.i("YmmLogger", fields + " " + params);
    }
}
