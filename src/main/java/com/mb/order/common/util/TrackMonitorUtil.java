package com.mb.order.common.util;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.mb.order.common.util.tracker.bean.MetricBean;

/**
 * Business monitoring: marks that a business entry ran, and sends metrics, through the host's
 * monitor log.
 */
public class TrackMonitorUtil {

    public static void monitorBusiness(String businessName) {
        YmmLogger.monitorLog().model("business").scenario(businessName).info().enqueue();
    }

    public static void commonMonitorBusiness(MetricBean metric) {
        if (metric == null) {
            return;
        }
        YmmLogger.monitorLog().model("metric").scenario(metric.name)
                .param("value", metric.value)
                .param("type", metric.type)
                .param("businessName", metric.tags == null ? null : metric.tags.businessName)
                .param("isSuccess", metric.tags == null ? 0 : metric.tags.isSuccess)
                .param("clickDurationLevel", metric.tags == null ? 0 : metric.tags.clickDurationLevel)
                .info().enqueue();
    }
}
