package com.mb.order.biz.shipper.enterprisecashier.network;

import com.mb.order.biz.shipper.enterprisecashier.model.response.CashierPayResponse;
import com.mb.order.biz.shipper.enterprisecashier.model.response.ConfirmPayNetResponse;
import com.lorvonix.lib.network.core.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The enterprise cashier's requests: the pay sheet's data, paying with the pay password and
 * withdrawing the balance with it.
 */
public interface PayService {

    @POST("/trade-company-app/m/tail/cashier/render")
    Call<ConfirmPayNetResponse> getCashierInfo(@Body Map<String, Object> map);

    @POST("/trade-company-app/m/tail/cashier/pay")
    Call<CashierPayResponse> submitPassword(@Body Map<String, Object> map);

    @POST("/trade-company-app/m/tail/cashier/withdraw")
    Call<CashierPayResponse> submitWithdraw(@Body Map<String, Object> map);
}
