/*
 * Sends click and view analytics events for one fixed page, each tagged with an spm built from
 * page, region and element id. The main reportClick overloads default the region to Region_Info
 * and the order id to -1, and -1 means the order_id param is left out. The right-popup click
 * always sends its id, under a different key, and reportView logs a view instead of a tap.
 */
package com.lorvonix.biz.order.impl.consignor.trace.helper;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

public class DriverTraceTracker {

    public static final String Page_Name = "home_dealWaybill";
    public static final String Region_Info = "home_dealWaybillInfo";
    public static final String Region_SharePopup = "sharePopup";
    public static final String Region_RightPopup = "rightPopup";
    public static final String Region_CostSelectPopup = "costSelectPopup";

    public static void reportClick(String region, long orderId, String elementId) {
        String spm = SpmUtil.spm(Page_Name, region, elementId);
        // -1 is the "no order" marker used by the short overloads; any other value, even 0, is
        // sent as order_id.
        if (orderId != -1) {
            YmmLogger.commonLog().page(Page_Name).elementId(elementId).param("spm",spm).param("order_id", orderId).tap().enqueue();
        } else {
            YmmLogger.commonLog().page(Page_Name).elementId(elementId).param("spm",spm).tap().enqueue();
        }
    }

    public static void reportClick(long orderId, String elementId) {
        reportClick(Region_Info, orderId, elementId);
    }

    public static void reportClick(String elementId) {
        reportClick(Region_Info, -1, elementId);
    }

    public static void reportClick(String region, String elementId) {
        reportClick(region, -1, elementId);
    }

    /**
     * The id is always sent here, under gas_order_id rather than order_id, and the region is fixed
     * to Region_RightPopup.
     */
    public static void reportClickRightPopup(long orderId, String elementId) {
        String spm = SpmUtil.spm(Page_Name, Region_RightPopup, elementId);
        YmmLogger.commonLog().page(Page_Name).elementId(elementId)
                .param("spm",spm).param("gas_order_id", orderId).tap().enqueue();
    }

    /**
     * Same spm rule as clicks, but logged as a view event and with no order id.
     */
    public static void reportView(String region, String elementId) {
        String spm = SpmUtil.spm(Page_Name, region, elementId);

        YmmLogger.commonLog().page(Page_Name).elementId(elementId)
                .param("spm",spm).view().enqueue();
    }

}
