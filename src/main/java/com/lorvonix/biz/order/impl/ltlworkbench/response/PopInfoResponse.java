/*
 * Gson bean for one pop-up entry, pairing a boolean needPop with the text in popContent.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class PopInfoResponse implements IGsonBean {

    @SerializedName("needPop")
    public boolean needPop;

    @SerializedName("popContent")
    public String popContent;
}
