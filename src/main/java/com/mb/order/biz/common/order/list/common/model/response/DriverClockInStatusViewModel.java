package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The driver's clock-in state on an order row (text and logo) and which version of the entry
 * shows it, with its tracking ids.
 */
public class DriverClockInStatusViewModel implements IGsonBean, Serializable {
    public String driverClockInStatusText;
    public String driverClockInStatusLogo;
    public int clockStatusVersion;
    public String viewElementId;
    public String elementId;
    public String regionId;
    public int orderStatus;
    public int waybillStatus;

    public enum ClockStatusVersion {
        First(1), Second(2);

        private final int version;

        ClockStatusVersion(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }
    }
}
