package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * The driver's banners over the order list: an advert banner, or the info banners that flip
 * every scrollTime ms.
 */
public class OrderListBannerData extends BaseResponse {
    public AdvertBanner advertBanner;
    public List<Info> infoList;
    public long scrollTime;

    /** An info banner: type (1 trace board, 4 closes on tap), version, text, pictures, button and link. */
    public static class Info implements IGsonBean {
        public int bannerType;
        public String bannerVersion;
        public String content;
        public String backgroundUrl;
        public String icon;
        public String viewId;
        public String elementId;
        public String url;
        public String timeMachineId;
        public BannerBtn bannerBtn;
    }

    public static class BannerBtn implements IGsonBean {
        public String text;
        public String element_id;
        public String url;
    }

    /** An advert banner: its picture or text, the link a tap opens and its tracking id. */
    public static class AdvertBanner implements IGsonBean {
        public String imageUrl;
        public String text;
        public String url;
        public String elementId;
    }
}
