package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The shipper's tip about unpaid freight over the in-transit list: its text and link.
 */
public class UnpaidRemindBannerResp extends BaseResponse {
    public Data data;

    public static class Data implements IGsonBean {
        public String text;
        public String url;
    }
}
