package com.mb.order.biz.driver.freightcollect.model.response.model;

/**
 * A server-styled button: its text and colours ("#RRGGBB").
 */
public class ActionButton {

    public String text;
    public String textColor;
    public String backgroundColor;
    public String disabledBackgroundColor;
}
