package com.mb.order.biz.common.order.list.driver.interfaces;

/**
 * The page of a waybill step: told when the step changed and while it is being sent.
 */
public interface IWaybillNoteView {
    void noticeBtnTextChange();

    void hideLoading();

    void showLoading();

    void showLoading(boolean loading);
}
