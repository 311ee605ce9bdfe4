package com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.order.common.util.JumpPageUtils;

/**
 * The order-detail page the server chooses for an order; without one, the caller's redirectUrl.
 */
public class OrderDetailRouteResponse extends BaseResponse {

    public String jumpUrl;

    public void toJumpPage(Activity activity, String redirectUrl) {
        JumpPageUtils.jumpUrl(activity, TextUtils.isEmpty(jumpUrl) ? redirectUrl : jumpUrl);
    }
}
