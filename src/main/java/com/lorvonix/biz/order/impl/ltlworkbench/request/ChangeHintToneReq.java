/*
 * Gson request body sent to changeHintTone, carrying the hint-tone status to set under the JSON
 * key hintToneStatus.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ChangeHintToneReq implements IGsonBean {
    @SerializedName("hintToneStatus")
    public int hintToneStatus;//0表示要关闭, 1表示要打开
}
