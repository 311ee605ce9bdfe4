/*
 * Bean for warning-temperature settings of one order, read and written only through its getters
 * and setters. The three temperatures are boxed Double, so null means "not set" and is distinct
 * from 0.0. orderId is a primitive long and reads 0 until it is set. The empty no-argument
 * constructor leaves every field at these defaults.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class FixWarnTempData implements IGsonBean {
    /**
     * Maximum and minimum bounds of the warning temperature; either may be null.
     */
    private Double maxWarnTemperature;
    private Double minWarnTemperature;
    private Double warnTemperature;
    private String warnTemperaturePushTips;
    private String warnTemperatureTitle;
    private long orderId;

    public FixWarnTempData() {
    }

    public Double getWarnTemperature() {
        return warnTemperature;
    }

    public void setWarnTemperature(Double warnTemperature) {
        this.warnTemperature = warnTemperature;
    }

    public String getWarnTemperaturePushTips() {
        return warnTemperaturePushTips;
    }

    public void setWarnTemperaturePushTips(String warnTemperaturePushTips) {
        this.warnTemperaturePushTips = warnTemperaturePushTips;
    }

    public String getWarnTemperatureTitle() {
        return warnTemperatureTitle;
    }

    public void setWarnTemperatureTitle(String warnTemperatureTitle) {
        this.warnTemperatureTitle = warnTemperatureTitle;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public Double getMaxWarnTemperature() {
        return maxWarnTemperature;
    }

    public void setMaxWarnTemperature(Double maxWarnTemperature) {
        this.maxWarnTemperature = maxWarnTemperature;
    }

    public Double getMinWarnTemperature() {
        return minWarnTemperature;
    }

    public void setMinWarnTemperature(Double minWarnTemperature) {
        this.minWarnTemperature = minWarnTemperature;
    }
}
