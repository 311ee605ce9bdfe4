package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The server's answer to an agree/refuse; its message is shown to the user.
 */
public class AgreeCancelResponse extends BaseResponse {
}
