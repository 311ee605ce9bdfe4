/* Stand-in for the host's response carrying one object: "result" 1 is success, the object is "data". */
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class InfoBaseResponse<T> extends BaseResponse {

    public T data;
}
