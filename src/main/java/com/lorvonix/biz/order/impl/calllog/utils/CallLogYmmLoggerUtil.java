/*
 * Builds the call-log page's analytics events and maps each element id to an SPM region, choosing
 * between two page names by pageSource. A static initialiser fills the region maps once, with
 * different contents for the driver and other clients. createSpmBuilder is the shared path: tapLog
 * and viewLog wrap it, and CallLogBtnActionUtils also uses it directly to add parameters before
 * enqueueing. getSPM returns null for any id without a region, and builders then omit the spm
 * param.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.HashMap;

public class CallLogYmmLoggerUtil {
    private static final String TAG = "CallLogYmmLoggerUtil";
    /**
     * Page name used for every pageSource except 3, both for the log page and for the SPM.
     */
    private static final String PAGE_NAME = "new_im_calllog";
    /**
     * Page name used when pageSource is 3, paired with historyPageRegionId.
     */
    private static final String PAGE_NAME_PAGE_MIX = "historylogs_cargolist";


    /**
     * Maps element id to SPM region for pages other than 3. Keys are case-sensitive, so
     * "View_order" and "view_order" are different entries.
     */
    private static final HashMap<String, String> eleIdMapRegionId;
    /**
     * Region map for pageSource 3. It is filled only on the driver client.
     */
    private static final HashMap<String, String> historyPageRegionId;


    static {
        eleIdMapRegionId = new HashMap<>();
        historyPageRegionId = new HashMap<>();
        // isDriverClient is read once, when the class is first initialised. The maps keep that
        // client type's contents for the life of the process.
        if (ClientUtil.isDriverClient()) {
            eleIdMapRegionId.put("tap_call_view", "cargo_card");
            eleIdMapRegionId.put("pay_handsel_view", "cargo_card");
            eleIdMapRegionId.put("cargo_view", "cargo_card");
            eleIdMapRegionId.put("tap_call_undercarriage", "cargo_card");
            eleIdMapRegionId.put("cargo_detail", "cargo_card");
            eleIdMapRegionId.put("top_button", "cargo_card");
            eleIdMapRegionId.put("pay_deposit", "cargo_card");
            eleIdMapRegionId.put("IM", "cargo_card");

            eleIdMapRegionId.put("advertisement", "top_banner");

            eleIdMapRegionId.put("consignor_info", "cargo_card");
            eleIdMapRegionId.put("remarks", "cargo_card");
            eleIdMapRegionId.put("to_talk", "cargo_card");
            eleIdMapRegionId.put("more", "cargo_card");
            eleIdMapRegionId.put("tap_call", "cargo_card");

            eleIdMapRegionId.put("off_call", "call_list");
            eleIdMapRegionId.put("on_call", "call_list");
            eleIdMapRegionId.put("online_cargo", "call_list");
            eleIdMapRegionId.put("all_cargo", "call_list");

            eleIdMapRegionId.put("no_disturb", "top_tab");
            eleIdMapRegionId.put("clearallunreadmessage", "top_tab");
            eleIdMapRegionId.put("View_order", "top_tab");

            eleIdMapRegionId.put("similar_cargo_view", "similar_cargo");
            eleIdMapRegionId.put("similar_cargo_detail", "similar_cargo");


            historyPageRegionId.put("massage_click", "recently_calling_tab");
            historyPageRegionId.put("calling_click", "recently_calling_tab");
            historyPageRegionId.put("transport_wait_click", "recently_calling_tab");
            historyPageRegionId.put("call_shipper", "recently_calling_tab");
            historyPageRegionId.put("recently_pay_click", "recently_calling_tab");
            historyPageRegionId.put("more_click", "recently_calling_tab");
            historyPageRegionId.put("recently_calling_tab_click", "recently_calling_tab");
            historyPageRegionId.put("cargo_view", "recently_calling_tab");
            historyPageRegionId.put("cargo_detail", "recently_calling_tab");
            historyPageRegionId.put("recently_tab_view", "recently_calling_tab");
            historyPageRegionId.put("called_click", "recently_calling_tab");
            historyPageRegionId.put("order_click", "recently_calling_tab");
            historyPageRegionId.put("clean_click", "recently_calling_tab");
            historyPageRegionId.put("similar_cargo_view", "recently_calling_tab");
            historyPageRegionId.put("similar_cargo_detail", "recently_calling_tab");
            historyPageRegionId.put("top_click", "recently_calling_tab");
            historyPageRegionId.put("remarks_click", "recently_calling_tab");
            historyPageRegionId.put("send_card_click", "recently_calling_tab");
        } else {
            eleIdMapRegionId.put("advertisement", "advertise");
            eleIdMapRegionId.put("retract_info", "supply_card");
            eleIdMapRegionId.put("Driver_details", "driver_card");
            eleIdMapRegionId.put("supply_view", "supply_card");
            eleIdMapRegionId.put("IM_view", "driver_card");
            eleIdMapRegionId.put("tap_call", "driver_card");
            eleIdMapRegionId.put("to_assign_view", "driver_card");
            eleIdMapRegionId.put("to_assign", "driver_card");
            eleIdMapRegionId.put("cargo_screen", "top_list");
            eleIdMapRegionId.put("driver_screen", "top_list");
            eleIdMapRegionId.put("display_screening", "top_list");
            eleIdMapRegionId.put("oncall_screen", "top_list");
            eleIdMapRegionId.put("no_disturb", "top_button");
            eleIdMapRegionId.put("clearallunreadmessage", "top_button");
            eleIdMapRegionId.put("open_info", "supply_card");
            eleIdMapRegionId.put("online_cargo", "top_list");
            eleIdMapRegionId.put("tap_diver", "driver_card");
            eleIdMapRegionId.put("View_order", "driver_card");
            eleIdMapRegionId.put("cargo_detail", "driver_card");
            eleIdMapRegionId.put("more", "driver_card");
            eleIdMapRegionId.put("top_button", "driver_card");
            eleIdMapRegionId.put("to_talk", "driver_card");
            eleIdMapRegionId.put("remarks", "driver_card");
            eleIdMapRegionId.put("IM", "driver_card");
            eleIdMapRegionId.put("Source_sorting", "top_list");
            eleIdMapRegionId.put("offline_cargo", "top_list");
            eleIdMapRegionId.put("all_cargo", "top_list");
            eleIdMapRegionId.put("off_call", "top_list");
            eleIdMapRegionId.put("on_call", "top_list");
            eleIdMapRegionId.put("all_call", "top_list");
            eleIdMapRegionId.put("View_encourage", "supply_card");
        }
    }

    /**
     * Shorthand for a tap event with no extra params.
     */
    public static void tapLog(String businessElementID, int pageSource) {
        tapLog(businessElementID, pageSource, null);
    }

    /**
     * An empty element id sends nothing, which lets callers pass "" to mean "skip this event".
     */
    public static void tapLog(String businessElementID, int pageSource, HashMap<String, String> param) {
        if (TextUtils.isEmpty(businessElementID)) {
            return;
        }
        CallLogYmmLoggerUtil.createSpmBuilder(businessElementID, pageSource, param).tap().enqueue();
    }

    public static void viewLog(String businessElementID, int pageSource) {
        viewLog(businessElementID, pageSource, null);
    }

    /**
     * Same contract as tapLog, but sends a view (exposure) event.
     */
    public static void viewLog(String businessElementID, int pageSource, HashMap<String, String> param) {
        if (TextUtils.isEmpty(businessElementID)) {
            return;
        }
        CallLogYmmLoggerUtil.createSpmBuilder(businessElementID, pageSource, param).view().enqueue();
    }

    public static CommonLogBuilder createSpmBuilder(String businessElementID, int pageSource) {
        return createSpmBuilder(businessElementID,pageSource,null);
    }

    /**
     * The page name is chosen by pageSource, and the caller's params are merged before spm is
     * added. The builder is returned un-enqueued, so callers must end with tap()/view() and
     * enqueue() or no event is sent.
     */
    public static CommonLogBuilder createSpmBuilder(String businessElementID, int pageSource, HashMap<String, String> param) {
        Ymmlog.i(TAG, "YmmLogger = " + businessElementID);
        CommonLogBuilder builder;
        if (pageSource == 3) {
            builder = YmmLogger.commonLog().page(PAGE_NAME_PAGE_MIX).elementId(businessElementID);
        } else {
            builder = YmmLogger.commonLog().page(PAGE_NAME).elementId(businessElementID);
        }
        // A null or empty map adds nothing, so the two-argument overload behaves like passing an
        // empty map.
        if (param != null && !param.isEmpty()) {
            builder.param(param);
        }
        String spm = getSPM(pageSource, businessElementID);
        // An unmapped id yields a null SPM, and the event is then logged without an spm param
        // rather than with an empty one.
        if (!TextUtils.isEmpty(spm)) {
            builder.param("spm", spm);
        }
        return builder;
    }

    /**
     * Reads the SPM of the page that opened the fragment's activity. It returns null when the
     * fragment has no activity or the activity has no intent. Otherwise it returns a one-entry map
     * holding whatever ReferUtil reports.
     */
    public static HashMap<String, String> createPageViewReferSPMMap(Fragment context) {
        if (context == null || context.getActivity() == null) {
            return null;
        }
        Intent intent = context.getActivity().getIntent();
        if (intent == null) {
            return null;
        }
        String referSpm = ReferUtil.getSpm(intent);
        HashMap<String, String> param = new HashMap<>();
        param.put("refer_spm", referSpm);
        return param;
    }

    /**
     * Returns null for an empty id or for an id missing from the region map selected by
     * pageSource. Otherwise it delegates to SpmUtil with the page name, the region and the id.
     */
    public static String getSPM(int pageSource, String businessElementId) {
        if (TextUtils.isEmpty(businessElementId)) {
            return null;
        }
        // Worked example: on the driver client, "IM" with pageSource 1 finds "cargo_card" and
        // yields SpmUtil.spm("new_im_calllog", "cargo_card", "IM"). The same id with pageSource 3
        // is absent from the history map and returns null.
        String spmRegion = pageSource == 3 ? historyPageRegionId.get(businessElementId) : eleIdMapRegionId.get(businessElementId);
        if (TextUtils.isEmpty(spmRegion)) {
            return null;
        }
        return SpmUtil.spm(pageSource == 3 ? PAGE_NAME_PAGE_MIX : PAGE_NAME, spmRegion, businessElementId);
    }
}
