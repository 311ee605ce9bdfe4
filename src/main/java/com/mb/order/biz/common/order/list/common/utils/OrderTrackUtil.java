package com.mb.order.biz.common.order.list.common.utils;

import android.text.TextUtils;

import com.mb.order.common.util.ConfigUtil;

/**
 * Tracking regions of the order list.
 */
public class OrderTrackUtil {

    /**
     * The region of elementId on page: defRegion when given, else the page's region ("UnDefined"
     * for pages without one).
     */
    public static String getRegionId(String page, String elementId, String defRegion) {
        if (!TextUtils.isEmpty(defRegion)) {
            return defRegion;
        }
        return ConfigUtil.getRegionByPageName(page);
    }
}
