/*
 * Gives the waybill code its own name for the shared location-fix callback, adding no methods.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.mb.order.common.util.GetLocationInfoUtils;

public class WaybillNoteBiz {

    /**
     * The location callback of TradeLocationService.locateOnce.
     */
    public interface OnGetLocationInfo extends GetLocationInfoUtils.OnGetLocationInfo {
    }
}
