/*
 * Builds and enqueues tap and view tracking events for the workbench page. Each tapLog or viewLog
 * call drops an empty element ID, then createLTLBuilder sets the fixed page name and element ID
 * and adds any caller params. When the element ID appears in the static region table, it also adds
 * an spm value taken from getSPM. The region table is filled once in the static block and is only
 * read after that. Two helpers also build a traceId map from a timestamp and a refer_spm map read
 * from the host activity's intent.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.utils;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.HashMap;

public class LTLYmmLoggerUtil {

    private static final String TAG = "LTLYmmLoggerUtil";
    private static final String PAGE_NAME = "ldzx_workspace_home";
    /**
     * Maps element IDs to the region used inside the spm value; an ID missing from this table gets
     * no spm param.
     */
    private static final HashMap<String, String> eleIdMapRegionId = new HashMap<>();

    static {
        eleIdMapRegionId.put("Click_price_publicity", "contents");
        eleIdMapRegionId.put("price_publicity_exposure", "contents");
        eleIdMapRegionId.put("search_click", "contents");
        eleIdMapRegionId.put("search_show", "contents");
        eleIdMapRegionId.put("initiated_deal", "contents");
        eleIdMapRegionId.put("order_status_deal", "contents");
        eleIdMapRegionId.put("order_all_deal", "contents");
        eleIdMapRegionId.put("bill_deal", "contents");
        eleIdMapRegionId.put("authority_deal", "contents");
        eleIdMapRegionId.put("account_deal", "contents");
        eleIdMapRegionId.put("quality_management_entrance", "contents");

        eleIdMapRegionId.put("ad_click", "resource");
        eleIdMapRegionId.put("ad_show", "resource");

        eleIdMapRegionId.put("sound_click", "topBar");

        // 弹窗 - 平台声音保持
        eleIdMapRegionId.put("Platform_tone_keep", "SelectPopup");
        eleIdMapRegionId.put("Platform_tone__show", "SelectPopup");
        eleIdMapRegionId.put("sound_keep", "SelectPopup");
        eleIdMapRegionId.put("sound_close", "SelectPopup");
        eleIdMapRegionId.put("Platform_tone_close", "SelectPopup");

        // 弹窗 - 小气泡提示
        eleIdMapRegionId.put("volume_show", "topBar");
        eleIdMapRegionId.put("volume_prompt_close", "topBar");

        // 弹窗 - 智能客服
        eleIdMapRegionId.put("click_ocs", "topBar");
    }

    public static void tapLog(String elementID) {
        tapLog(elementID, null);
    }

    public static void tapLog(String elementID, HashMap<String, String> params) {
        // Null or empty IDs return at once, so no event is built or enqueued.
        if (TextUtils.isEmpty(elementID)) {
            return;
        }

        CommonLogBuilder builder = createLTLBuilder(elementID, params);
        builder.tap().enqueue();
    }

    public static void viewLog(String elementID) {
        viewLog(elementID, null);
    }

    public static void viewLog(String elementID, HashMap<String, String> params) {
        if (TextUtils.isEmpty(elementID)) {
            return;
        }
        CommonLogBuilder builder = createLTLBuilder(elementID, params);
        builder.view().enqueue();
    }

    private static CommonLogBuilder createLTLBuilder(String elementID, HashMap<String, String> params) {
        Ymmlog.i(TAG, "YmmLogger = " + elementID);
        CommonLogBuilder builder = YmmLogger.commonLog().page(PAGE_NAME).elementId(elementID);

        // A null or empty map adds nothing to the builder.
        if (null != params && !params.isEmpty()) {
            builder.param(params);
        }

        // For example, search_click maps to the region contents, so spm becomes
        // SpmUtil.spm("ldzx_workspace_home", "contents", "search_click"); an unmapped ID yields
        // null, and no spm param is added.
        String spm = getSPM(elementID);
        if (!TextUtils.isEmpty(spm)) {
            builder.param("spm", spm);
        }

        return builder;
    }

    public static HashMap<String, String> createTraceIdMap() {
        // Uses the current time in milliseconds as the trace id, so two calls in the same
        // millisecond give the same value.
        String traceId = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("traceId", traceId);
        return map;
    }

    /**
     * Returns null when the fragment is null, has no activity, or the activity has no intent;
     * otherwise it returns a one-entry map whose refer_spm value comes from ReferUtil.
     */
    public static HashMap<String, String> createPageViewReferSPMMap(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return null;
        }

        Intent intent = fragment.getActivity().getIntent();
        if (intent == null) {
            return null;
        }

        String referSpm = ReferUtil.getSpm(intent);
        HashMap<String, String> map = new HashMap<>();
        map.put("refer_spm", referSpm);
        return map;
    }

    /**
     * Returns null for an empty ID or for one absent from the region table, which is how
     * createLTLBuilder knows to skip the spm param.
     */
    public static String getSPM(String elementId) {
        if (TextUtils.isEmpty(elementId)) {
            return null;
        }

        String regionId = eleIdMapRegionId.get(elementId);
        if (TextUtils.isEmpty(regionId)) {
            return null;
        }

        return SpmUtil.spm(PAGE_NAME, regionId, elementId);
    }

    public static String getPageName() {
        return PAGE_NAME;
    }
}
