package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The advert banner over the driver's "all" list.
 */
public class OrderListAdvertBannerData extends BaseResponse {
    public OrderListBannerData.AdvertBanner data;
}
