package com.mb.order.biz.common.order.list.common.model;

import org.json.JSONObject;

/**
 * A refresh message about an order, posted as a JSON object: either from an order list page
 * ({"source":"orderList","orderId":..}) or from the bridge ({"type":"refresh","params":{"orderId":..}}).
 */
public class OrderDataModel {

    private final JSONObject data;

    public OrderDataModel(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public boolean isFromList() {
        return "orderList".equals(data.optString("source"));
    }

    public boolean isRefresh() {
        return "refresh".equals(data.optString("type"));
    }

    public long parsOrderId() {
        return data.optLong("orderId", -1);
    }

    public long parsOrderIdFromBridge() {
        JSONObject params = data.optJSONObject("params");
        return params == null ? -1 : params.optLong("orderId", -1);
    }
}
