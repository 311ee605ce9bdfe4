/*
 * Holds a shared string constant, "call", named as the call message type.
 */
package com.lorvonix.biz.order.impl.calllog.beans;

public class Constants {

    public static final String TAG_MSG_TYPE_CALL = "call";
}
