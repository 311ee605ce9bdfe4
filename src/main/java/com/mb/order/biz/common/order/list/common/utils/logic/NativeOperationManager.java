package com.mb.order.biz.common.order.list.common.utils.logic;

/**
 * Runs a row action as soon as it is handed over.
 */
public class NativeOperationManager {

    public NativeOperationManager(NativeOperation<?> operation) {
        if (operation != null) {
            operation.execute();
        }
    }
}
