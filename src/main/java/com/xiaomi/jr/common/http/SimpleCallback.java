/*
 * Logs a Retrofit call's URL with its HTTP status when it is answered, or with the error when it
 * fails, and does nothing else.
 */
package com.xiaomi.jr.common.http;

import com.xiaomi.jr.common.utils.MifiLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A callback that only logs the outcome of a request. */
public class SimpleCallback<T> implements Callback<T> {
    private static final String TAG = "SimpleCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Any status, including 4xx and 5xx, is logged at info level; the body is never read.
        MifiLog.i(TAG, call.request().url() + " answered " + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MifiLog.w(TAG, call.request().url() + " failed: " + t);
    }
}
