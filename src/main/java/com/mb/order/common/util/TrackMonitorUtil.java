/*
 * Builds monitor log events through YmmLogger and queues them: errors and order failures at error
 * level, and order successes, business names and metrics at info level.
 */
package com.mb.order.common.util;

import android.content.Context;

import com.mb.order.common.util.tracker.bean.ErrorDataBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.mb.order.common.util.tracker.bean.MetricBean;

import java.util.Map;

/**
 * Monitoring events of the order plug-in (errors, order action success and failure, business
 * events and metrics).
 */
public class TrackMonitorUtil {

    public static void error(Context context, ErrorDataBean bean, Map<String, Object> extra) {
        // A null bean sends nothing.
        if (bean == null) {
            return;
        }
        // A null extra map is replaced by an empty one, so the event then carries only the stack.
        YmmLogger.monitorLog().model(bean.errorTag).scenario(bean.errorFeature).param("stack", bean.stack)
                .param(extra == null ? java.util.Collections.<String, Object>emptyMap() : extra).error().enqueue();
    }

    public static void orderSuccessMonitor(Context context, String scenario) {
        YmmLogger.monitorLog().model("trade_order").scenario(scenario).info().enqueue();
    }

    public static void orderFailMonitor(Context context, String scenario, int errorCode, String errorMsg, String extra) {
        // Failures go under model "trade_order" like successes, with the code, message and extra
        // as params.
        YmmLogger.monitorLog().model("trade_order").scenario(scenario).param("error_code", errorCode)
                .param("error_msg", errorMsg).param("extra", extra).error().enqueue();
    }

    /**
     * The business name is the scenario under model "business", with no params.
     */
    public static void monitorBusiness(String businessName) {
        YmmLogger.monitorLog().model("business").scenario(businessName).info().enqueue();
    }

    public static void commonMonitorBusiness(MetricBean metric) {
        if (metric == null) {
            return;
        }
        // When tags are missing, the event sends a null business name and 0 for success and click
        // duration level.
        YmmLogger.monitorLog().model("metric").scenario(metric.name)
                .param("value", metric.value)
                .param("type", metric.type)
                .param("businessName", metric.tags == null ? null : metric.tags.businessName)
                .param("isSuccess", metric.tags == null ? 0 : metric.tags.isSuccess)
                .param("clickDurationLevel", metric.tags == null ? 0 : metric.tags.clickDurationLevel)
                .info().enqueue();
    }
}
