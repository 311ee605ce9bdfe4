package com.lorvonix.biz.order.impl.consignor.trace.interfaces;

/**
 * 更新成功的回调
 */
public interface IUpdateTemp {
    /**
     * 修改成功
     */
    void updateTempSuccess();
}
