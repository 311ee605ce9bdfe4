package com.mb.order.biz.common.order.search.model.req;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for the search page's tags of the page's entry source.
 */
public class SearchTagInfoRequest implements IGsonBean {
    public int source;

    public SearchTagInfoRequest(int source) {
        this.source = source;
    }
}
