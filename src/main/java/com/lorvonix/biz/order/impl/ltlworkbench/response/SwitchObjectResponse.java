/*
 * Gson bean nested in ContentDataResponse, pairing a boolean show with a content string.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class SwitchObjectResponse implements IGsonBean {

    @SerializedName("show")
    public boolean show;

    @SerializedName("content")
    public String content;
}
