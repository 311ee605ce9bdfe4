package com.mb.order.common.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * A response whose payload sits under "data".
 */
public class DataBaseResponse<T> extends BaseResponse {

    public T data;
}
