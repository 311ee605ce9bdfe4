package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * How many orders a filter finds.
 */
public class CountResponse extends BaseResponse {
    public int count;
}
