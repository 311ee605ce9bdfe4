package com.mb.order.biz.driver.freightcollect.model.response.model;

/**
 * The collection proxy letter that goes with a searched driver.
 */
public class ProxyLetter {

    public int type;
}
