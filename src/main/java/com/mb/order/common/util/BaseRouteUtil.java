package com.mb.order.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.XRouter;

import java.util.Map;

/**
 * Opens a link through the host's router, or a native page through the host's bridge. The spm of
 * the tapped element travels with the link as its refer spm ("amh-refer-spm"); an empty link
 * opens nothing.
 */
public class BaseRouteUtil {

    private static final String REFER_SPM = "amh-refer-spm";

    public static void jumpWithXRoute(Context context, String url, String spm) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        XRouter.resolve(context, withSpm(url, spm)).start(context);
    }

    public static void jumpWithActivityResult(Fragment fragment, String url, int requestCode, String spm) {
        if (fragment == null || fragment.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }
        XRouter.resolve(fragment.getContext(), withSpm(url, spm)).startForResult(fragment, requestCode);
    }

    /**
     * request is {module, [business,] method, params}; the listener gets the bridge's answer. The
     * native page is the host's, so the spm is not handed on.
     */
    public static void jumpWithBridge(Context context, Map<String, Object> request, String spm, OnInvokeListener listener) {
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        if (context == null || request == null || bridge == null) {
            return;
        }
        bridge.invoke(context, request, listener);
    }

    private static String withSpm(String url, String spm) {
        if (TextUtils.isEmpty(spm)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(REFER_SPM, spm).build().toString();
    }
}
