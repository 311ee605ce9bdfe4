/*
 * Stand-in for the host's marketing service: points are asked of the backend (POST
 * /ymm-marketing-app/points/saveAboutOrder with {type, orderId}).
 */
package com.lorvonix.component.marketing_service;

import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class StandInMarketingService implements IMarketingService {

    @Override
    public Call<InfoBaseResponse<SavePointsModel>> savePointsAboutOrder(int type, long orderId) {
        return ServiceManager.getService(Api.class).savePointsAboutOrder(new SavePointsRequest(type, orderId));
    }

    interface Api {
        @POST("/ymm-marketing-app/points/saveAboutOrder")
        Call<InfoBaseResponse<SavePointsModel>> savePointsAboutOrder(@Body SavePointsRequest request);
    }

    static class SavePointsRequest {
        final int type;
        final long orderId;

        SavePointsRequest(int type, long orderId) {
            this.type = type;
            this.orderId = orderId;
        }
    }
}
