package com.mb.order.biz.common.order.search.model.resp;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A search switch (say 701: the orders of the other app): its key, title and whether it starts on.
 */
public class OrderSingleSelectSearchTag implements IGsonBean {
    private int key;
    private String title;
    private boolean defaultShown;

    public int getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefaultShown() {
        return defaultShown;
    }
}
