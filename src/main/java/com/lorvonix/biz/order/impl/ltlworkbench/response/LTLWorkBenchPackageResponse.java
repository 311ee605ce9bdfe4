/*
 * Gson envelope for queryMainPage, in which result, errorMsg and stackTrace sit beside data, and
 * data holds the whole workbench page as an LTLWorkbenchResponse.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LTLWorkBenchPackageResponse implements IGsonBean {

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("result")
    public String result;

    @SerializedName("data")
    public LTLWorkbenchResponse data;

    @SerializedName("stackTrace")
    public String stackTrace;
}
