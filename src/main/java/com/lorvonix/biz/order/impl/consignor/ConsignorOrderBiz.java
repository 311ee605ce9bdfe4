package com.lorvonix.biz.order.impl.consignor;

import com.lorvonix.lib.network.core.ServiceManager;

/**
 * Entry to the shipper's order endpoints.
 */
public class ConsignorOrderBiz {

    public static ConsignorOrderService getHttpService() {
        return ServiceManager.getService(ConsignorOrderService.class);
    }
}
