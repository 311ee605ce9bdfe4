/*
 * Request body that batches cargo, sender and receiver uid triples into one query, together with a
 * page-source value.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;

public class GetNewDataListRequestBean implements IGsonBean {
    /**
     * The setter stores the caller's list itself, so later changes to that list show up in the
     * body.
     */
    public ArrayList<UpdateCargo2OrderStatusBean> cargoAndFromUidList;
    /**
     * Defaults to 1 when the caller does not set it; as a primitive, it is always serialized.
     */
    public int driverPageSource = 1;

    public ArrayList<UpdateCargo2OrderStatusBean> getCargoAndFromUidList() {
        return cargoAndFromUidList;
    }

    public void setCargoAndFromUidList(ArrayList<UpdateCargo2OrderStatusBean> cargoAndFromUidList) {
        this.cargoAndFromUidList = cargoAndFromUidList;
    }
}
