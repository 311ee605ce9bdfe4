package com.mb.order.biz.common.order.list.driver.interfaces;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

/**
 * The answer of a driver-side trade request: the response on success, else the error.
 */
public abstract class TradeBizCallback<T> extends YmmBizCallback<T> {

    @Override
    protected abstract void onBizSuccess(T data);

    /** Logs the error; callers add their own handling. */
    public void onError(ErrorInfo error) {
        Ymmlog.w("TradeBizCallback", error == null ? "error" : error.getErrorCode() + " " + error.getMessage());
    }

    @Override
    public void onError(Call<T> call, ErrorInfo errorInfo) {
        onError(errorInfo);
    }
}
