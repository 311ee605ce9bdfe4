/*
 * Single-method callback through which a caller reports a remark click, with its type and
 * identifiers.
 */
package com.lorvonix.biz.order.impl.calllog.interfaces;

public interface ConsignorGoodsCallLogAdapterListener {
    void onRemarkClick(int type, String fromUid, String cargoId, int remarkType);
}
