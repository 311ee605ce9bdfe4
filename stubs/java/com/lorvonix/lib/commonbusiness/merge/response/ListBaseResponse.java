/* Stand-in for the host's response carrying a list: "result" 1 is success, the items are "list". */
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class ListBaseResponse<T> extends BaseResponse {

    public List<T> list;
}
