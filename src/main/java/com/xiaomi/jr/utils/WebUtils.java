package com.xiaomi.jr.utils;

import android.app.Activity;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

public class WebUtils {
    /** Sets the query parameter key of url to value, replacing the one there. */
    public static String appendQueryParameter(String url, String key, String value) {
        if (url == null || key == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }

    public static String appendLocation(String url, Location location) {
        url = appendQueryParameter(url, "latitude", String.valueOf(location.getLatitude()));
        return appendQueryParameter(url, "longitude", String.valueOf(location.getLongitude()));
    }

    public static String addFromParam(String url, String from) {
        if (url == null || TextUtils.isEmpty(from) || Uri.parse(url).getQueryParameter("from") != null) {
            return url;
        }
        return appendQueryParameter(url, "from", from);
    }

    public static boolean isDeeplink(String url) {
        return url != null && "mifi".equals(Uri.parse(url).getScheme());
    }

    /** A link for another app: a scheme other than the web's and the app's own. */
    public static boolean isExternalScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("mifi");
    }

    public static String getFrom(Activity activity, String url) {
        String from = url == null ? null : Uri.parse(url).getQueryParameter("from");
        if (TextUtils.isEmpty(from) && activity != null) {
            from = activity.getIntent().getStringExtra("from");
        }
        return TextUtils.isEmpty(from) ? "local" : from;
    }
}
