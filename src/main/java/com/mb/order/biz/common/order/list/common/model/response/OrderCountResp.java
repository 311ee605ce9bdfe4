package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;

/**
 * The order counts of the order tab: per tab in info, or the server's own tab list when
 * useCommonTab is on; also the banners over the lists, push blocking and the revamp (fast deal)
 * layout switch.
 */
public class OrderCountResp extends BaseResponse {
    public Info info;
    public boolean useCommonTab;
    public boolean blockPush;
    public boolean hitOrderListRevampGray;
    public String orderListRevampFastDealIconUrl;
    public ArrayList<TabBean> tabList;

    public static class Info implements IGsonBean {
        public int totalOrderCount;
        public int unConfirmOrderCount;
        public int transportCount;
        public int unPayCount;
        public int notCommentCount;
        public int revokeOrderCount;
        public int waitTakeOrderCount;
        public int distributionOrderCount;
        public int viewRedPoint;
        public boolean isCaptain;
        public boolean isLtlBusSignDriver;
        public OrderBanner banner;
        public StevedoreInfo stevedoreInfo;
        public PendingOrderInfo pendingOrderInfo;
        public FastDeal fastDeal;

        public Info() {
        }
    }

    /** The stevedore strip: its text, tracking id and link, or a switch to the refund tab. */
    public static class StevedoreInfo implements IGsonBean {
        public String text;
        public String elementId;
        public String jumpSchema;
        public int isSwitchToRefundTab;
    }

    /** The orders waiting for the financial review, for users who may review them. */
    public static class PendingOrderInfo implements IGsonBean {
        public boolean isFinancialAuthority;
        public int count;
    }

    public static class FastDeal implements IGsonBean {
        public int totalCount;
        public boolean needShowRedPoint;
    }

    /** A tab of the server's tab list: title, count, page style (1..5) and the route index. */
    public static class TabBean implements IGsonBean {
        public int routeIndex;
        public int tabNum;
        public int tabStyle;
        public int type;
        public String tabTitle;
        public String tabPageName;
        public boolean viewRedPoint;
    }
}
