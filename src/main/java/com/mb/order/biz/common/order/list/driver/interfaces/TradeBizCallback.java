package com.mb.order.biz.common.order.list.driver.interfaces;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;

/**
 * A business callback with no page behind it: errors show nothing unless onError is overridden.
 */
public abstract class TradeBizCallback<T> extends YmmBizCallback<T> {
}
