/*
 * Builds the request for sharing an order trace page. It holds the order id, optional position
 * detail and the two parts of the shared page address. Both constructors pick the page prefix from
 * the environment name read by getCurEnvName and set the same suffix.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;

public class TraceShareRequest implements IGsonBean {

    private String orderId;
    private NewShareRequestData positionDetail;
    private String suffixUrl;
    /**
     * Set only by the constructors; the one-argument constructor leaves it null when the
     * environment name is empty.
     */
    private String prefixUrl;

    public TraceShareRequest(String orderId) {
        this.orderId = orderId;
        String environmentName = getCurEnvName();
        // Dev and QA each get their own static host, and any other non-empty name gets the
        // production page.
        if (!TextUtils.isEmpty(environmentName)) {
            if (environmentName.equals("Dev")) {
                prefixUrl = "https://devstatic.cargo-app.example/dealWaybill/index.html";
            } else if (environmentName.equals("QA")) {
                prefixUrl = "https://qastatic.cargo-app.example/dealWaybill/index.html";
            } else {
                prefixUrl = "https://static.cargo-app.example/dealWaybill/index.html";
            }
        }
        suffixUrl = "#/shared";
    }

    /**
     * Makes the same choice as the one-argument constructor, but an empty environment name also
     * falls back to the production page, so prefixUrl is never null here; shareRequestData is
     * stored as positionDetail.
     */
    public TraceShareRequest(String orderId, NewShareRequestData shareRequestData) {
        this.orderId = orderId;
        String environmentName = getCurEnvName();
        if (!TextUtils.isEmpty(environmentName)) {
            if (environmentName.equals("Dev")) {
                prefixUrl = "https://devstatic.cargo-app.example/dealWaybill/index.html";
            } else if (environmentName.equals("QA")) {
                prefixUrl = "https://qastatic.cargo-app.example/dealWaybill/index.html";
            } else {
                prefixUrl = "https://static.cargo-app.example/dealWaybill/index.html";
            }
        } else {
            prefixUrl = "https://static.cargo-app.example/dealWaybill/index.html";
        }
        suffixUrl = "#/shared";
        positionDetail = shareRequestData;
    }

    /**
     * Calls the static getCurrent of UrlConfig by reflection, then calls getName on the object it
     * returns; any exception, including a missing class or method or a null result, yields an
     * empty string.
     */
    private String getCurEnvName() {
        try {
            Class clazz = Class.forName("com.lorvonix.lib.config.UrlConfig");
            Object object = clazz.getMethod("getCurrent").invoke(null);
            Class instance = object.getClass();
            return (String) instance.getMethod("getName").invoke(object);
        } catch (Exception e) {
            return "";
        }
    }
}
