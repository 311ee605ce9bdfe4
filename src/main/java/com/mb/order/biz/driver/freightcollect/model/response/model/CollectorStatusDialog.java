package com.mb.order.biz.driver.freightcollect.model.response.model;

/**
 * The collector's certificate dialog: title, notice and its confirm button.
 */
public class CollectorStatusDialog {

    public String title;
    public String notifyMessage;
    public ActionButton confirmButton;
}
