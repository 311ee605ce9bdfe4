package com.mb.order.biz.common.order.list.driver.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Whether the driver's position fits a short-distance step: preProcessType 1 go on, 2 open
 * schemeUrl first.
 */
public class ShotDistanceCheckLocationResponse extends BaseResponse {
    public int preProcessType;
    public String schemeUrl;
}
