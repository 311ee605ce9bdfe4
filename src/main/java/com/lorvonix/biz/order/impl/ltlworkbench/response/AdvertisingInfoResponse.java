/*
 * Gson-mapped advertising entry with an image URL and a target URL, listed under advertisingInfo
 * in the workbench response.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class AdvertisingInfoResponse implements IGsonBean {

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("url")
    public String url;
}
