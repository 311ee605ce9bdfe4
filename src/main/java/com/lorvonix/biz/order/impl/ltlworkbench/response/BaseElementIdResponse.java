/*
 * Gson base bean holding the two tracking element IDs, inherited by ContentDataResponse so each
 * content entry carries its own IDs.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class BaseElementIdResponse implements IGsonBean {

    // 埋点id
    @SerializedName("buriedPoint")
    public String buriedPoint;

    // 曝光id
    @SerializedName("exposureElementId")
    public String exposureElementId;
}
