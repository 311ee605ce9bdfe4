/*
 * Request body carrying a cargo id and an isTop flag, serialized by Gson under the annotated keys.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CalllogTopOrCancelReq implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;

    @SerializedName("isTop")
    public boolean isTop;
}
