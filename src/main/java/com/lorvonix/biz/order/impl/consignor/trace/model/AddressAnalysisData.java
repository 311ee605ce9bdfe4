package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Response of the trace address analysis.
 */
public class AddressAnalysisData extends BaseResponse {
}
