package com.lorvonix.biz.order.impl.driver.model.net.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to a raffle draw.
 */
public class GetRaffleResponse extends BaseResponse {
}
