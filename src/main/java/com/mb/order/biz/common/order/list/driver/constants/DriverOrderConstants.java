package com.mb.order.biz.common.order.list.driver.constants;

/**
 * Constants of the driver's order lists.
 */
public class DriverOrderConstants {
    /** The order type of the in-transit orders list (paged by the server's cursor). */
    public static final int TRANSITINGORDERTYPE = 2;
}
