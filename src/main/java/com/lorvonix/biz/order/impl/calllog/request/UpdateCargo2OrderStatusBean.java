/*
 * Identifies one cargo with its from and to uids; GetNewDataListRequestBean holds these as its
 * list elements.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.mb.lib.network.response.IGsonBean;

public class UpdateCargo2OrderStatusBean implements IGsonBean {

    public String cargoId;
    public String fromUid;
    public String toUid;

    /**
     * Stores the three ids as given, with no null or format checks.
     */
    public UpdateCargo2OrderStatusBean(String cargoId, String fromUid, String toUid) {
        this.cargoId = cargoId;
        this.fromUid = fromUid;
        this.toUid = toUid;
    }
}
