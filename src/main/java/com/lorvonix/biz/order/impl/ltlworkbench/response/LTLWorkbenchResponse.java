/*
 * Gson bean for the workbench main page payload, grouping the title bar, the search box, the
 * pop-ups, the ads and the content sections.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class LTLWorkbenchResponse implements IGsonBean {

    /**
     * The Java field name differs from the JSON key pageTitleInfo, and the annotation maps one to
     * the other.
     */
    @SerializedName("pageTitleInfo")
    public PageTitleInfoResponse pageTitleInfoResponse;

    @SerializedName("searchInfo")
    public SearchInfoResponse searchInfo;

    /**
     * A list, so the page may carry several pop-up entries or none.
     */
    @SerializedName("popInfo")
    public List<PopInfoResponse> popInfoResponse;

    @SerializedName("advertisingInfo")
    public List<AdvertisingInfoResponse> advertisingInfo;

    @SerializedName("topButton")
    public List<ContentDataResponse> topButton;

    /**
     * The mid and bottom sections each arrive both as a list and as a single entry, under separate
     * JSON keys.
     */
    @SerializedName("contentMidInfo")
    public List<ContentDataResponse> contentMidInfo;

    @SerializedName("contentMid")
    public ContentDataResponse contentMid;

    @SerializedName("contentBottomInfo")
    public List<ContentDataResponse> contentBottomInfo;

    @SerializedName("contentBottom")
    public ContentDataResponse contentBottom;

    @SerializedName("companyUserId")
    public String companyUserId;

    /**
     * Typed as String, so Gson stores the server value as text rather than as a boolean.
     */
    @SerializedName("userTurnOnVoiceNotice")
    public String userTurnOnVoiceNotice;
}
