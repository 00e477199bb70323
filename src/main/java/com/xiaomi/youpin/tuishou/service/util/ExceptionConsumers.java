package com.xiaomi.youpin.tuishou.service.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ExceptionConsumers {
    private ExceptionConsumers() {
    }

    /** An error consumer that logs under the tag. */
    public static Consumer<Throwable> log(String tag) {
        return t -> Log.e(tag, "request failed", t);
    }
}
