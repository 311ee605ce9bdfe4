package com.mb.order.biz.common.order.list.common.utils.daVinci;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;

/**
 * The data a DaVinci order row is bound with: the server's template data of the order, with the
 * page the row shows on.
 */
public class DaVinciDataConvertManager {

    public JsonObject convert(OrderListItem item, String pageName, Context context) {
        JsonObject data = item == null || item.daVinci == null ? new JsonObject() : item.daVinci.deepCopy();
        data.addProperty("pageName", pageName == null ? "" : pageName);
        return data;
    }
}
