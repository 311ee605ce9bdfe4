/*
 * Builds and queues tracking events for the driver's order list. tapLogger and viewLogger share
 * build, which sets the page and element id, adds an spm param made by SpmUtil from page, region
 * and element id, then adds each extra key/value pair before the event kind is chosen and the
 * event is enqueued.
 */
package com.mb.order.biz.common.order.list.driver.utils;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * Tap and view events of the driver's order list, with their spm and extra params.
 */
public class CommonLoggerUtils {

    public static void tapLogger(String page, String elementId, String region, CommonLoggerParams... params) {
        build(page, elementId, region, params).tap().enqueue();
    }

    public static void viewLogger(String page, String elementId, String region, CommonLoggerParams... params) {
        build(page, elementId, region, params).view().enqueue();
    }

    private static CommonLogBuilder build(String page, String elementId, String region, CommonLoggerParams... params) {
        CommonLogBuilder builder = YmmLogger.commonLog().page(page).elementId(elementId)
                .param("spm", SpmUtil.spm(page, region, elementId));
        // A null varargs array or null entries are skipped, so callers may pass nothing or leave
        // gaps; the pairs are added in argument order, after spm.
        if (params != null) {
            for (CommonLoggerParams param : params) {
                if (param != null) {
                    builder.param(param.key, param.value);
                }
            }
        }
        return builder;
    }

    public static class CommonLoggerParams {
        final String key;
        final String value;

        public CommonLoggerParams(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
