/*
 * Starts other screens: an explicit intent for a given activity class, or an ACTION_VIEW intent
 * for a URL string, where a missing handler app is logged instead of thrown.
 */
package com.xiaomi.jr.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.jr.common.utils.MifiLog;

public class DeepLinkUtils {
    public static void launchActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Hands the url to the app that opens it, if there is one. */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            MifiLog.w("DeepLinkUtils", "no app opens " + url);
        }
    }
}
