/*
 * Receiver for events fanned out by the call-log push register, given an action name and a
 * parameter map.
 */
package com.lorvonix.biz.order.impl.calllog.push;

import java.util.Map;

public interface CallLogPushCallback {
    void onCallBack(String action, Map param);

}
