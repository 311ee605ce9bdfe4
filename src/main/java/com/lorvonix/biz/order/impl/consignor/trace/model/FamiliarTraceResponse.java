/*
 * Response of existFamiliarTrace; data stays null if the body omits it, so check it before reading
 * its flags.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class FamiliarTraceResponse implements IGsonBean{

    public Data data;

    public static class Data implements IGsonBean {

        public boolean existFamiliarTrace;

        public boolean priorityDisplayStart;

    }

}
