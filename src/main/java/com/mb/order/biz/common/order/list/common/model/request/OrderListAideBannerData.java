package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * The shipper's aide banners over the order list: the flipping items, or in the revamp layout the
 * fixed IM banner; and the mask of the first-use guide.
 */
public class OrderListAideBannerData extends BaseResponse {
    public Data data;

    public static class Data implements IGsonBean {
        public boolean hitOrderListRevampGray;
        public FixedBannerResp fixedBannerResp;
        public List<AideItem> itemList;
        public GuideMaskResp orderTouchAideGuideMaskResp;

        /** An aide item: its text (HTML), icon and button, with tracking ids and the business scene. */
        public static class AideItem implements IGsonBean {
            public String mainBodyText;
            public String iconUrl;
            public String buttonText;
            public String buttonUrl;
            public String exposure;
            public String click;
            public String businessScene;
        }

        /** The fixed IM banner of the revamp layout: its text, icon, unread count and link. */
        public static class FixedBannerResp implements IGsonBean {
            public String text;
            public String iconUrl;
            public int unreadCount;
            public String buttonText;
            public String url;
        }

        /** The first-use guide over the aide banner: its text and the button that closes it. */
        public static class GuideMaskResp implements IGsonBean {
            public String text;
            public String buttonText;
        }
    }
}
