package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp;

import com.google.gson.JsonObject;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The overdue-order notice; its data is handed on as it came to the RN notice page.
 */
public class OverDueOrderResp extends BaseResponse {

    public JsonObject data;
}
