/*
 * Replacement for the host's network helper com.xiaomi.youpin.common.util.NetworkUtils: asks the
 * system's ConnectivityManager.
 */
package com.xiaomi.youpin.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import top.srsea.lever.Lever;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) Lever.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
