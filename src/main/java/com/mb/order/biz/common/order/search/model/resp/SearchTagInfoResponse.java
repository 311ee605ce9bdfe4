package com.mb.order.biz.common.order.search.model.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * What the order search page offers: an optional notice (popupText) and the search data.
 */
public class SearchTagInfoResponse extends BaseResponse {
    public String popupText;
    public SearchData data;

    /** The input hint, the quick time tags, the tag groups, the ads and the switches. */
    public static class SearchData implements IGsonBean {
        public String searchHint;
        public List<SearchTimeTag> searchTagList;
        public List<OrderTypeSearchTags> orderTypeSearchTagsList;
        public List<OrderSearchAd> topAdvertisingList;
        public List<OrderSingleSelectSearchTag> orderSingleSelectSearchTagList;
    }
}
