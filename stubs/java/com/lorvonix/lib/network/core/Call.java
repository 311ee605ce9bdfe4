/*
 * Stand-in for the host network library's call: wraps Retrofit's call. Callbacks arrive on the
 * main looper; when the owner handed to enqueue (an Activity or a Fragment) is gone by then, the
 * result is dropped, as the host library does for requests tied to a page.
 */
package com.lorvonix.lib.network.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;

public class Call<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final retrofit2.Call<T> call;

    Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(Callback<T> callback) {
        enqueue(null, callback);
    }

    public void enqueue(Object owner, Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                MAIN.post(() -> {
                    if (alive(owner)) {
                        callback.onResponse(Call.this, new Response<>(response));
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                MAIN.post(() -> {
                    if (alive(owner)) {
                        callback.onFailure(Call.this, t);
                    }
                });
            }
        });
    }

    public Response<T> execute() throws IOException {
        return new Response<>(call.execute());
    }

    public void cancel() {
        call.cancel();
    }

    private static boolean alive(Object owner) {
        if (owner instanceof Activity) {
            return !((Activity) owner).isDestroyed();
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).isAdded();
        }
        return true;
    }
}
