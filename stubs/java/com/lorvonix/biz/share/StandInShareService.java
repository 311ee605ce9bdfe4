/*
 * Stand-in for the host's share service ("MbShareService" of the plug-in framework's registry):
 * "share" takes a ShareBuilder, keeps it as handed on (shared()), logs its entries and reports the
 * share as finished to the builder's callback. "shareWithInfoList" (context, entries, callback,
 * scene, business id) keeps the entries (sharedInfos()); WeChat is not on this device, so a WeChat
 * entry (channel 1 or 2) answers code 104 and the share fails. There is no share panel or other
 * app here.
 */
package com.lorvonix.biz.share;

import android.util.Log;

import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallbackV2;
import com.wlqq.phantom.communication.IService;
import com.wlqq.phantom.communication.MethodNotFoundException;

import java.util.ArrayList;
import java.util.List;

public class StandInShareService implements IService {

    private static final List<ShareBuilder> SHARED = new ArrayList<>();
    private static final List<ShareInfoBean> SHARED_INFOS = new ArrayList<>();
    private static final int CODE_WECHAT_NOT_INSTALLED = 104;

    /** The share requests handed to this service so far, oldest first. */
    public static synchronized List<ShareBuilder> shared() {
        return new ArrayList<>(SHARED);
    }

    /** The entries handed to "shareWithInfoList" so far, oldest first. */
    public static synchronized List<ShareInfoBean> sharedInfos() {
        return new ArrayList<>(SHARED_INFOS);
    }

    @Override
    public Object call(String methodName, Object... args) throws MethodNotFoundException {
        if ("shareWithInfoList".equals(methodName) && args.length == 5 && args[1] instanceof List
                && args[2] instanceof ShareResultCallbackV2) {
            shareWithInfoList((List<?>) args[1], (ShareResultCallbackV2) args[2], args[4]);
            return null;
        }
        if (!"share".equals(methodName) || args.length != 1 || !(args[0] instanceof ShareBuilder)) {
            throw new MethodNotFoundException("MbShareService has no " + methodName);
        }
        ShareBuilder builder = (ShareBuilder) args[0];
        synchronized (StandInShareService.class) {
            SHARED.add(builder);
        }
        for (ShareInfoBean info : builder.getShareInfos()) {
            Log.i("MbShareService", builder.getBusinessid() + " channel " + info.getChannelCode() + ": " + info.getImagePath());
        }
        if (builder.getShareResultCallback() != null) {
            builder.getShareResultCallback().onShareFinish();
        }
        return null;
    }

    private void shareWithInfoList(List<?> entries, ShareResultCallbackV2 callback, Object businessId) {
        boolean failed = false;
        for (Object entry : entries) {
            ShareInfoBean info = (ShareInfoBean) entry;
            synchronized (StandInShareService.class) {
                SHARED_INFOS.add(info);
            }
            Log.i("MbShareService", businessId + " channel " + info.getChannelCode() + ": " + info.getPageUrl());
            if (info.getChannelCode() == 1 || info.getChannelCode() == 2) {
                failed = true;
                callback.result(info.getChannelCode(), CODE_WECHAT_NOT_INSTALLED, "WeChat is not installed");
            }
        }
        if (failed) {
            callback.onShareFail();
        } else {
            callback.onShareFinish();
        }
    }
}
