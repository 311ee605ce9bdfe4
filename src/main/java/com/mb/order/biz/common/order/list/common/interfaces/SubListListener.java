package com.mb.order.biz.common.order.list.common.interfaces;

/**
 * A page of the order tab changed its orders: the tab counts them again.
 */
public interface SubListListener {
    void onSubListRefresh();
}
