/*
 * Opens the server-given jumpUrl, adding the open source as the opensource query parameter when
 * one is given. An empty jumpUrl does nothing.
 */
package com.mb.order.biz.common.core.router.routerImpl.transfer.model.req;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;
import com.mb.order.common.util.JumpPageUtils;

/**
 * The company real-name page the server chooses; the open source goes along as "opensource".
 */
public class CompanyRealNameInfo implements IGsonBean {

    public String jumpUrl;

    public void toJumpPage(Activity activity, String opensource) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        String url = jumpUrl;
        if (!TextUtils.isEmpty(opensource)) {
            // The Uri builder appends the parameter after any query already present and encodes
            // its value.
            url = Uri.parse(jumpUrl).buildUpon().appendQueryParameter("opensource", opensource).build().toString();
        }
        JumpPageUtils.jumpUrl(activity, url);
    }
}
