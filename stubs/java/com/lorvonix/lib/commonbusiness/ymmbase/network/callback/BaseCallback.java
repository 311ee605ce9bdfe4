/*
 * Stand-in for the host network library's plain callback: onSuccess for an HTTP success with a
 * body (the caller reads the business result), onError otherwise, and always onComplete.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public void onError(Call<T> call, ErrorInfo errorInfo) {
    }

    public void onComplete(Call<T> call) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response);
        } else {
            onError(call, ErrorInfo.of(response));
        }
        onComplete(call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(call, ErrorInfo.of(t));
        onComplete(call);
    }
}
