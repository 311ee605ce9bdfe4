package com.mb.order.biz.common.order.list.common.utils;

import com.mb.order.common.util.BridgeUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;

/**
 * Holds back the host's in-app push banners while the order tab is in front, through the host
 * bridge (app.push.blockInAppPush / app.push.resumeInAppPush). Only a change of state is sent.
 */
public class PushUtils {

    private static final PushUtils INSTANCE = new PushUtils();

    private boolean blocked;

    public static PushUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void blockPush() {
        if (blocked) {
            return;
        }
        blocked = true;
        send("app.push.blockInAppPush");
    }

    public synchronized void resumePush() {
        if (!blocked) {
            return;
        }
        blocked = false;
        send("app.push.resumeInAppPush");
    }

    private void send(String method) {
        Ymmlog.i("PushUtils", method);
        BridgeUtil.sendBridge(null, BridgeUtil.getBridgeRequestMap(method), new HashMap<String, Object>(), null);
    }
}
