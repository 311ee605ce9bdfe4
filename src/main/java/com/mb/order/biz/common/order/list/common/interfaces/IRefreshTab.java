package com.mb.order.biz.common.order.list.common.interfaces;

/**
 * Asks the order tab to count its orders again.
 */
public interface IRefreshTab {
    void refreshTab();
}
