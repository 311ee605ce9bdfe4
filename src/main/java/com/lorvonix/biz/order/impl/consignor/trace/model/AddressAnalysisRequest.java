/*
 * Request body holding a list of coordinate points to analyse, stored as passed without copying.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class AddressAnalysisRequest implements IGsonBean {
    private List<AddressInfo> addressInfoRequests;

    public AddressAnalysisRequest(List<AddressInfo> addressInfoRequests) {
        this.addressInfoRequests = addressInfoRequests;
    }
}
