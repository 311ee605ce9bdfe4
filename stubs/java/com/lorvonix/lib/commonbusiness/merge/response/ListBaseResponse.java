/* Stand-in for the host's list response: "result":1 and the items under "list". */
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class ListBaseResponse<T> extends BaseResponse {

    public List<T> list;
}
