package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * One guide tip: HTML text and an icon URL, either may be empty.
 */
public class DealGuideModelResp implements IGsonBean {
    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public String icon;
}
