package com.mb.order.biz.common.order.list.common.interfaces;

/**
 * The tracking name of the page a list is shown on.
 */
public interface IGetCurrentPageName {
    String getCurrentPageName();
}
