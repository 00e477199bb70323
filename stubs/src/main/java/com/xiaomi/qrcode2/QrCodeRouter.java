/*
 * Stand-in for the host's QR scanner (com.xiaomi.qrcode2). The scanner needs a camera, which this
 * host does not have, so every scan fails with "no camera", on the main thread.
 */
package com.xiaomi.qrcode2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QrCodeRouter {
    private QrCodeRouter() {
    }

    public static void startScan(Context context, String title, QrCodeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(-1, "no camera"));
    }
}
