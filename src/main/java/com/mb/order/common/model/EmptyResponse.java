package com.mb.order.common.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * A response that carries nothing but its result.
 */
public class EmptyResponse extends BaseResponse {
}
