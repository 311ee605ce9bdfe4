package com.mb.order.biz.shipper.enterprisecashier.interfaces;

import com.mb.order.biz.shipper.enterprisecashier.model.response.ConfirmPayNetResponse;

/**
 * The enterprise cashier's pay sheet, as its presenter drives it.
 */
public interface IConfirmPayView {

    void showContentView();

    void showEnterViewLoading();

    void showConfirmPay(ConfirmPayNetResponse data);

    /** No pay password yet: the sheet offers to set one. */
    void showParsswordSet(ConfirmPayNetResponse data);

    void showInputPassword(ConfirmPayNetResponse data);

    /** The status reported to the host when the sheet closes. */
    void setErrorCode(int errCode);
}
