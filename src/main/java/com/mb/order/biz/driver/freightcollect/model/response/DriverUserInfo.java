package com.mb.order.biz.driver.freightcollect.model.response;

/**
 * A driver found by phone number for freight collection.
 */
public class DriverUserInfo {

    public boolean registered;
    public boolean realName;
    public String avatar;
    public String userName;
    public String phone;

    public boolean isRegistered() {
        return registered;
    }

    /** Whether the driver has passed the real-name check. */
    public boolean hasRealName() {
        return realName;
    }
}
