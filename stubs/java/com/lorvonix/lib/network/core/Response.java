/* Stand-in for the host network library's response: wraps Retrofit's response. */
package com.lorvonix.lib.network.core;

public class Response<T> {

    private final retrofit2.Response<T> response;

    Response(retrofit2.Response<T> response) {
        this.response = response;
    }

    public T body() {
        return response.body();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public String message() {
        return response.message();
    }

    public int code() {
        return response.code();
    }
}
