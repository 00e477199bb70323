/*
 * Replacement for the host's callback type com.xiaomi.youpin.common.base.AsyncCallback: the result
 * of an asynchronous call, a success value or an error.
 */
package com.xiaomi.youpin.common.base;

public interface AsyncCallback<R, E> {
    void onSuccess(R result);

    void onFailure(E error);
}
