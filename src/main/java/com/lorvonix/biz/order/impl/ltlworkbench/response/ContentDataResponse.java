/*
 * Gson bean for one workbench content entry, holding a picture, a description, a count, a route
 * and an optional switch object. It extends BaseElementIdResponse, so each entry also carries its
 * tracking IDs.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ContentDataResponse extends BaseElementIdResponse implements IGsonBean{

    @SerializedName("picture")
   public String picture;

    @SerializedName("desc")
    public String desc;

    @SerializedName("switchObject")
    public SwitchObjectResponse switchObject;

    @SerializedName("count")
    public String count;

    @SerializedName("route")
    public String route;
}
