package com.lorvonix.biz.order.impl;

import android.app.Application;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;
import com.lorvonix.biz.order.impl.calllog.push.CallLogPushRegister;

/**
 * The plug-in's start: registers the plug-in's service implementations with the host registry
 * (ApiManager), where the host looks them up.
 */
public class OrderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerServices();
    }

    static void registerServices() {
        ApiManager.registerImpl(CommonOrderPayService.class, new OrderPayServiceImpl());
        CallLogPushRegister.getInstance().register();
    }
}
