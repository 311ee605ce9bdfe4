/*
 * Registers the plug-in's service implementations with ApiManager during application start-up, so
 * callers can look them up by interface. One HostOrderServiceImpl instance is registered under
 * three interfaces. Call-log push registration runs between the service registrations.
 */
package com.lorvonix.biz.order.impl;

import android.app.Application;

import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;
import com.lorvonix.biz.order.impl.calllog.push.CallLogPushRegister;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderService;

/**
 * The plug-in's start: registers the plug-in's service implementations with the host registry
 * (ApiManager), where the host looks them up.
 */
public class OrderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration runs after super.onCreate(), so the base Application setup is finished
        // before any service is exposed.
        registerServices();
    }

    static void registerServices() {
        ApiManager.registerImpl(CommonOrderPayService.class, new OrderPayServiceImpl());
        CallLogPushRegister.getInstance().register();
        // This one instance serves the host order, host pay and cargo order lookups, so all three
        // return the same object.
        HostOrderServiceImpl hostOrderService = new HostOrderServiceImpl();
        ApiManager.registerImpl(HostOrderService.class, hostOrderService);
        ApiManager.registerImpl(HostPayService.class, hostOrderService);
        ApiManager.registerImpl(CargoOrderService.class, hostOrderService);
        ApiManager.registerImpl(CommonOrderService.class, new OrderServiceImpl());
    }
}
