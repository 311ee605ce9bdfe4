/*
 * Two display strings nested in PreciseDriverTraceData under remainedViewTruckCountText; Gson
 * fills each by field name and leaves it null when absent, and no objectFromData is offered here.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class RemainedViewTruckCountText implements IGsonBean {
    private String viewCurrentPositionText;
    private String remainedViewCountText;

    public String getViewCurrentPositionText() {
        return viewCurrentPositionText;
    }

    public void setViewCurrentPositionText(String viewCurrentPositionText) {
        this.viewCurrentPositionText = viewCurrentPositionText;
    }

    public String getRemainedViewCountText() {
        return remainedViewCountText;
    }

    public void setRemainedViewCountText(String remainedViewCountText) {
        this.remainedViewCountText = remainedViewCountText;
    }
}
