package com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp;

import android.app.Activity;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.order.common.util.JumpPageUtils;

/**
 * The express e-receipt page the server chooses for a platform order.
 */
public class ExpressReceiptRouteResponse extends BaseResponse {

    public String jumpUrl;

    public void toJumpPage(Activity activity) {
        JumpPageUtils.jumpUrl(activity, jumpUrl);
    }
}
