/*
 * Stand-in for the host network library's business callback: onBizSuccess when the response
 * says success, onError otherwise (a toast when a context was given), and always onComplete.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;

public abstract class YmmBizCallback<T> implements Callback<T> {

    private final Context context;

    public YmmBizCallback() {
        this(null);
    }

    public YmmBizCallback(Context context) {
        this.context = context;
    }

    protected abstract void onBizSuccess(T response);

    public void onError(Call<T> call, ErrorInfo errorInfo) {
        if (context != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onComplete(Call<T> call) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null && (!(body instanceof IResponse) || ((IResponse) body).isSuccess())) {
            onBizSuccess(body);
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
