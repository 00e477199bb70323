/*
 * Static helpers for client facts: a support flag that is always true, the app's version name, and
 * a device id that falls back to a generated one.
 */
package com.xiaomi.jr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class Client {
    /** The platform's cloud sync settings exist on every device. */
    public static boolean isSupported() {
        return true;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package info can't be found.
            return "";
        }
    }

    /** The device id, or one made once for this install. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("mifi_client", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        // Generated once and stored under device_id in mifi_client, so later calls return the same
        // id until app data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
