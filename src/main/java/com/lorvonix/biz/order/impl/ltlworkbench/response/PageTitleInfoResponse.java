/*
 * Gson bean for the workbench title bar, holding the left and right titles with their URLs, an
 * unread count, a bubble text, the user's hint-tone status and a left image.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class PageTitleInfoResponse implements IGsonBean {

    /**
     * 左侧是否展示小红点
     * */
    public int customerUnReadNum;

    /**
     * 右侧是否展示小气泡
     * */
    @SerializedName("popContext")
    public String popContext;

    /**
     * 左侧标题
     * */
    @SerializedName("leftTitleContext")
    public String leftTitleContext;

    /**
     * 右侧标题
     * */
    @SerializedName("rightTitleContext")
    public String rightTitleContext;

    /**
     * 左侧地址
     * */
    @SerializedName("leftUrl")
    public String leftUrl;

    /**
     * 右侧标题地址
     * */
    @SerializedName("rightUrl")
    public String rightUrl;

    /**
     * 当前用户的situp声音开关状态, 0表示关,1表示开
     * */
    @SerializedName("hintToneStatus")
    public int hintToneStatus;

    /**
     * Has no SerializedName, so Gson maps it by its field name, leftImage; customerUnReadNum above
     * is mapped the same way.
     */
    public String leftImage;
}
