package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * Asks for a page of an order list: the orders created between before and after (the next page
 * starts after the last order shown), at most count of them, of an order type and filter; for a
 * search also the key and tags.
 */
public class SearchOrderListRequest implements IGsonBean {
    public long before;
    public long after;
    public int count;
    public int type;
    public int orderType;
    public int reqSource;
    public List<Integer> singleSelectedKeys;
    public List<Integer> blockNewGuideType;
    public boolean firstPage;
    public boolean onlySearchInTransit;
    public String key;
    public List<Integer> searchTagsType;
    public int recommendSearchListSplitFlag;

    @Override
    public String toString() {
        return "SearchOrderListRequest{before=" + before + ", after=" + after + ", count=" + count + ", type=" + type
                + ", orderType=" + orderType + ", reqSource=" + reqSource + ", firstPage=" + firstPage
                + ", onlySearchInTransit=" + onlySearchInTransit + ", key=" + key + ", singleSelectedKeys="
                + singleSelectedKeys + ", blockNewGuideType=" + blockNewGuideType + ", searchTagsType="
                + searchTagsType + ", recommendSearchListSplitFlag=" + recommendSearchListSplitFlag + "}";
    }
}
