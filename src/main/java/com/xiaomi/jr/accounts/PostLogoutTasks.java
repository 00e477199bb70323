package com.xiaomi.jr.accounts;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

public class PostLogoutTasks {
    /** Removes the account cookies, then completes on the main thread. */
    public static void run(final PostTaskCallback callback) {
        CookieManager.getInstance().removeAllCookies(null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }
}
