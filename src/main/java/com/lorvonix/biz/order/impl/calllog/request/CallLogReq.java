/*
 * Request body for a paged call-log query. Gson serializes it under the annotated JSON keys, and
 * also sends a location and a page source.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CallLogReq implements IGsonBean {
    @SerializedName("pageSize")
    public int pageSize;

    /**
     * Boxed Integer, so when it is left null Gson omits the key by default instead of sending 0.
     */
    @SerializedName("currentPage")
    public Integer currentPage;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("minTimeStamp")
    public long minTimeStamp;

    @SerializedName("cargoId")
    public String cargoId;

    @SerializedName("displayCargoStatus")
    public Integer displayCargoStatus;

    @SerializedName("toUid")
    public String toUid;

    @SerializedName("callStatus")
    public int callStatus;

    @SerializedName("driverPageSource")
    public int driverPageSource;

    /**
     * Without annotations, these serialize under their field names lat and lon.
     */
    public double lat;
    public double lon;
}
