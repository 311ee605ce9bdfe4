/*
 * Holds one coordinate point sent for address analysis; each value is set once in the constructor
 * and has no setter.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class AddressInfo implements IGsonBean {
    private int originId;
    private double lon;
    private double lat;
    private int coord;//坐标系

    /**
     * Longitude comes before latitude here, so callers must pass them in that order.
     */
    public AddressInfo(int originId, double lon, double lat, int coord) {
        this.originId = originId;
        this.lon = lon;
        this.lat = lat;
        this.coord = coord;
    }
}
