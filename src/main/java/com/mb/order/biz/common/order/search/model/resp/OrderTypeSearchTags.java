package com.mb.order.biz.common.order.search.model.resp;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * A group of order tags (one can be chosen): its key, title and tags.
 */
public class OrderTypeSearchTags implements IGsonBean {
    private int key;
    private String title;
    private List<OrderTypeSearchTag> orderTypeSearchTagList;

    public int getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<OrderTypeSearchTag> getOrderTypeSearchTagList() {
        return orderTypeSearchTagList;
    }

    /** A tag: its name, key, tracking id and whether it starts chosen. */
    public static class OrderTypeSearchTag implements IGsonBean {
        private int key;
        private String tagName;
        private String clickElementId;
        private boolean defaultShown;

        public int getKey() {
            return key;
        }

        public String getTagName() {
            return tagName;
        }

        public String getClickElementId() {
            return clickElementId;
        }

        public boolean isDefaultShown() {
            return defaultShown;
        }
    }
}
