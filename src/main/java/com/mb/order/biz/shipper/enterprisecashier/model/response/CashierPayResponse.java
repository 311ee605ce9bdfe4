package com.mb.order.biz.shipper.enterprisecashier.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer to a pay or withdrawal with the pay password.
 */
public class CashierPayResponse extends BaseResponse {

    public String orderNo;
    /** The withdrawal's own error code (-1029: the password was wrong too often). */
    public int errorCode;
    public String paySuccessUrlScheme;
    /** Where the unbound-account guide (-245) leads. */
    public String jumpUrl;
}
