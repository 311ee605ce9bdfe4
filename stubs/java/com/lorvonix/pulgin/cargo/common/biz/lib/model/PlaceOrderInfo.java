/*
 * Stand-in for the plug-in common library's place-order input: the cargo, whether it is a grab
 * order (placed without paying), its freight and deposit, the product and the page it came from.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import com.lorvonix.biz.host.api.order.IBriefCargoInfo;

public class PlaceOrderInfo {

    public String traceFrom;
    public boolean isGrabOrder;
    public IBriefCargoInfo info;
    public long totalFreight;
    public long deposit;
    public long netFreight;
    public long cargoVersion;
    public String productId;
    public int productStatus;
    public String referPage;
    public String referFloor;
    public String referTab;
}
