package com.mb.order.biz.common.order.list.common.interfaces;

/**
 * Opens a user's profile page (action is its link; newViewFlag 2 for a bid cargo).
 */
public interface IViewProfileListener {
    void viewUserDetail(String action, int newViewFlag);
}
