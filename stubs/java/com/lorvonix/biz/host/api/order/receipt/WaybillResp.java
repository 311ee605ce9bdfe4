/* Stand-in for the host's waybill answer (loaded, unloaded, receipt confirmed). */
package com.lorvonix.biz.host.api.order.receipt;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class WaybillResp extends BaseResponse {
}
