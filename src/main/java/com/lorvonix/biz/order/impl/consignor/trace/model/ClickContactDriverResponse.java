/*
 * Reply to a contact-driver click: a result code, two error texts and a nested Data holding the
 * jump URL.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class ClickContactDriverResponse implements IGsonBean {

    public int result;
    public String errorMsg;
    public String errorDesc;
    public Data data;

    /**
     * The data field can hold a jumpUrl.
     */
    public static class Data  implements IGsonBean{
        public String jumpUrl;
    }
}
