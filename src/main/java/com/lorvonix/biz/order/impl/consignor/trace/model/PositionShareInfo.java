/*
 * Holds a distance kept as text, not as a number.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class PositionShareInfo implements IGsonBean {

    public String distance;
}
