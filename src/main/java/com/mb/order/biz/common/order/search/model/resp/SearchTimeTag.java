package com.mb.order.biz.common.order.search.model.resp;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A quick time tag: the orders of the last monthCount months up to today (0: no time range).
 */
public class SearchTimeTag implements IGsonBean {
    public String title;
    public String clickElementId;
    public boolean defaultShown;
    public int monthCount;
}
