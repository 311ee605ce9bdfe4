package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * The sub-tabs of the shipper's fast deal tab.
 */
public class FastDealSubTabResp extends BaseResponse {
    public FastDealSubTabData data;

    public static class FastDealSubTabData implements IGsonBean {
        public List<SubTabData> orderTouchAideNumRevisionItems;

        /** A sub-tab: its title and order count, whether it shows, its type and its second level. */
        public static class SubTabData implements IGsonBean {
            public String title;
            public boolean showTab;
            public int itemCount;
            public int type;
            public int sencondLevel;
        }
    }
}
