package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to the member asset request; only its result counts.
 */
public class MemberAssetResp extends BaseResponse {
}
