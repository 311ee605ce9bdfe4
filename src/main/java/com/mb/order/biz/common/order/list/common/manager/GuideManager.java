package com.mb.order.biz.common.order.list.common.manager;

import android.content.Context;

import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * The first-use guides of the order list: each shows once per user, and one at a time.
 */
public class GuideManager {

    public enum GuideType {
        Trajectory_Guide
    }

    private static GuideType showing;

    /**
     * True when the guide has not been shown to the user yet.
     */
    public static boolean isTurnToGuide(Context context, GuideType type) {
        return !SharedPreferenceUtil.get(context, "order_guide", key(type), false);
    }

    /**
     * True when the guide is due and no other guide shows now; it then counts as shown.
     */
    public static synchronized boolean canShowGuide(Context context, GuideType type) {
        if (showing != null && showing != type || !isTurnToGuide(context, type)) {
            return false;
        }
        showing = type;
        SharedPreferenceUtil.put(context, "order_guide", key(type), true);
        return true;
    }

    /** The guide is gone. */
    public static synchronized void onGuideDismiss(GuideType type) {
        if (showing == type) {
            showing = null;
        }
    }

    private static String key(GuideType type) {
        AccountService account = ApiManager.getImpl(AccountService.class);
        return type.name() + "_" + (account == null ? "" : account.getUserId());
    }
}
