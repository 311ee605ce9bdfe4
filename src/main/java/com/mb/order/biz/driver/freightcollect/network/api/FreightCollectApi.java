/*
 * Sends the secondary-audit application: the static applySecondaryAudit wraps the image keys in a
 * request body and posts it through the Service interface that ServiceManager supplies, and the
 * caller runs the returned call itself.
 */
package com.mb.order.biz.driver.freightcollect.network.api;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of freight collection.
 */
public class FreightCollectApi {

    /** Applies for the secondary audit with the uploaded certificate images (file-server keys). */
    public static Call<BaseResponse> applySecondaryAudit(List<String> images) {
        return ServiceManager.getService(Service.class).applySecondaryAudit(new SecondaryAuditRequest(images));
    }

    /**
     * The request body; it holds the list it is given, without copying it.
     */
    static class SecondaryAuditRequest {
        List<String> certificateImages;

        SecondaryAuditRequest(List<String> certificateImages) {
            this.certificateImages = certificateImages;
        }
    }

    interface Service {
        @POST("/trade-order-app/freightCollect/applySecondaryAudit")
        Call<BaseResponse> applySecondaryAudit(@Body SecondaryAuditRequest request);
    }
}
