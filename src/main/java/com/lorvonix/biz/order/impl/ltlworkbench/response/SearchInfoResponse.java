/*
 * Gson bean for the workbench search entry, holding a target url and a tips text string.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class SearchInfoResponse implements IGsonBean {

    @SerializedName("url")
    public String url;

    @SerializedName("tips")
    public String tips;
}
