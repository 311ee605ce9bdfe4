package com.mb.order.biz.common.core.notice.push;

import android.content.Context;

import com.mb.order.biz.common.core.notice.push.impl.MYDAuthAgreementDialog;
import com.mb.order.biz.common.core.notice.push.model.resp.MYDAuthAgreeInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * Shows the order notices that come with a step of an order, such as the agreement dialog.
 */
public class OrderPushManager {

    private static final OrderPushManager INSTANCE = new OrderPushManager();

    public static OrderPushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the agreement info; scene and source say where it is asked (for tracking). The
     * callback hears whether the user accepted.
     */
    public void launchMydPushDialog(Context context, MYDAuthAgreeInfo info, int scene, int source,
                                    MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback callback) {
        if (!LifecycleUtils.isActive(context) || info == null) {
            return;
        }
        Ymmlog.i("OrderPushManager", "agreement dialog scene=" + scene + " source=" + source);
        new MYDAuthAgreementDialog.Builder(context).setInfo(info).setCallback(callback).build().show();
    }
}
