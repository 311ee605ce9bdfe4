package com.mb.order.biz.common.order.list.common.interfaces;

import com.mb.order.biz.common.order.list.common.model.response.CallInfo;

/**
 * Calls the other party of an order (the call dialog).
 */
public interface ICallListener {
    void call(CallInfo callInfo);
}
