/*
 * Request body for existFamiliarTrace, filled by getSimilarTraceShareResp from its start, end and
 * numeric orderId arguments.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class FamiliarTraceRequest implements IGsonBean{

    public int start;
    public int end;
    public long orderId;

    public FamiliarTraceRequest(int start, int end, long orderId) {
        this.start = start;
        this.end = end;
        this.orderId = orderId;
    }
}
