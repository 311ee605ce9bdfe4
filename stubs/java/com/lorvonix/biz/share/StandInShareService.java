/*
 * Stand-in for the host's share service ("MbShareService" of the plug-in framework's registry):
 * "share" takes a ShareBuilder, keeps it as handed on (shared()), logs its entries and reports the
 * share as finished to the builder's callback. There is no share panel or other app here.
 */
package com.lorvonix.biz.share;

import android.util.Log;

import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.wlqq.phantom.communication.IService;
import com.wlqq.phantom.communication.MethodNotFoundException;

import java.util.ArrayList;
import java.util.List;

public class StandInShareService implements IService {

    private static final List<ShareBuilder> SHARED = new ArrayList<>();

    /** The share requests handed to this service so far, oldest first. */
    public static synchronized List<ShareBuilder> shared() {
        return new ArrayList<>(SHARED);
    }

    @Override
    public Object call(String methodName, Object... args) throws MethodNotFoundException {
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
}
