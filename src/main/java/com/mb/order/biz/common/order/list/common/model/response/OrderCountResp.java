package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The order counts: the orders in transport (info.transportCount).
 */
public class OrderCountResp extends BaseResponse {

    public Info info;

    public static class Info {
        public int transportCount;
    }
}
