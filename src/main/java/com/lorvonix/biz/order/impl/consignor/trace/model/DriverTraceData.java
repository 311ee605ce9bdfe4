package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Response of the trace request. hitGrayRoute picks which time of a trace item is shown.
 */
public class DriverTraceData extends BaseResponse {

    public boolean hitGrayRoute;
}
