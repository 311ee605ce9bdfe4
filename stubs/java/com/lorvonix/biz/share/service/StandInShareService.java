/*
 * Stand-in for the host's share service. WeChat is not on this device, so opening a mini program
 * answers at once with failure (code -1).
 */
package com.lorvonix.biz.share.service;

import android.util.Log;

import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;

public class StandInShareService implements ShareService {

    @Override
    public void openMiniProgram(MiniProgramOption option, ResultCallback callback) {
        Log.i("ShareService", "openMiniProgram " + (option == null ? null : option.getPath()));
        if (callback != null) {
            callback.onResult(-1, "WeChat is not installed");
        }
    }
}
