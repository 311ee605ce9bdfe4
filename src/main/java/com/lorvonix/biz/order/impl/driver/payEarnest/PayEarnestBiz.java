/*
 * Provides the grab-order endpoint, placing an order without payment, as a service object built by
 * ServiceManager.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest;

import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Orders placed on a cargo's deposit terms; a grab order is placed without paying.
 */
public class PayEarnestBiz {

    public interface PayEarnestService {

        /**
         * The answer carries the new orderId and successJumpUrl.
         */
        @POST("/trade-om-app/order/placeOrderNoPay")
        Call<PlaceOrderNoPayResponse> placeOrderNoPay(@Body PlaceOrderNoPayRequest request);
    }

    /**
     * Returns a fresh lookup on each call; nothing is cached here.
     */
    public static PayEarnestService getHttpService() {
        return ServiceManager.getService(PayEarnestService.class);
    }
}
