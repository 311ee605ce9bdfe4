/* Stand-in for the host network library's callback: the two outcomes of a call. */
package com.lorvonix.lib.network.core;

public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
