/*
 * Request body naming one pair of cargo id and sender uid, serialized by Gson under the annotated
 * keys.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class DeleteByCargoAndUidReq implements IGsonBean {
    @SerializedName("cargoId")
    public String cargoId;

    @SerializedName("fromUid")
    public String fromUid;
}
