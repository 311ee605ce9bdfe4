/*
 * Request body for a paged call-log query, filterable by cargo, counterpart uid, call status and
 * display status. It has the same keys and types as the driver variant.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

//toUid callStatus cargoId startTime
public class ConsignorGoodsCallLogReq implements IGsonBean {
    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("currentPage")
    public Integer currentPage;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("minTimeStamp")
    public long minTimeStamp;

    @SerializedName("cargoId")
    public String cargoId;

    /**
     * Boxed like currentPage, so a null value drops the key by default, while the primitive fields
     * are always sent, as 0 when unset.
     */
    @SerializedName("displayCargoStatus")
    public Integer displayCargoStatus;

    @SerializedName("toUid")
    public String toUid;

    @SerializedName("callStatus")
    public int callStatus;
}
