package com.mb.order.common.base.mvp;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;

/**
 * The answer of a model request to its presenter or page. Every method does nothing by default;
 * callers override what they handle.
 */
public class ResultCallBack<T> {

    public void onBizSuccess(T response) {
    }

    /**
     * A failed request: its message and its error code as text.
     */
    public void onError(String errorMsg, String errorCode) {
    }

    public void onError(Call<T> call, ErrorInfo errorInfo) {
    }

    public void onComplete(Call<T> call) {
    }
}
