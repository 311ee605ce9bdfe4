/*
 * Holds one point of a driver's trace, read through getters only; the class has no setters, so its
 * values are only set when the object is built.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * One point of the driver trace. Times are epoch milliseconds.
 */
public class WaybillLogDTOsBean implements IGsonBean {

    /**
     * Two separate timestamps kept side by side; a trace item shows one or the other.
     */
    private long createTime;
    private long positionTime;
    private String orderStatusDesc;
    private String address;
    private String typeInfo;
    private String nearLoadUnloadAddress;

    public long getCreateTime() {
        return createTime;
    }

    public long getPositionTime() {
        return positionTime;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public String getNearLoadUnloadAddress() {
        return nearLoadUnloadAddress;
    }
}
