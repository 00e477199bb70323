package com.xiaomi.jr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.LinkableActivity;
import com.xiaomi.jr.MiFiSettingsActivityImpl;
import com.xiaomi.jr.common.utils.MifiLog;

import java.net.URISyntaxException;

public class WebUtils {
    /** Sets the query parameter key of url to value, replacing the one there. */
    public static String appendQueryParameter(String url, String key, String value) {
        if (url == null || key == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // The query is rebuilt without key so that its value appears once. Example: a?x=1&k=2&x=3
        // with k=4 gives a?x=1&x=3&k=4; the other names keep their values in first-seen order, and
        // key moves to the end.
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
        // An existing from parameter, even an empty one, is never replaced, and an empty from
        // leaves the url as it is.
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
        // Order of sources: the url's own from, then the from extra of the activity's intent, then
        // "local".
        String from = url == null ? null : Uri.parse(url).getQueryParameter("from");
        if (TextUtils.isEmpty(from) && activity != null) {
            from = activity.getIntent().getStringExtra("from");
        }
        return TextUtils.isEmpty(from) ? "local" : from;
    }

    /** The intent a link starts: the app's own screen for its mifi:// links, else a view of the link. */
    public static Intent parseIntent(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // intent: links are parsed into the intent they describe; a malformed one gives null.
        if (url.startsWith("intent:")) {
            try {
                return Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                MifiLog.w("WebUtils", "bad intent link " + url);
                return null;
            }
        }
        Uri uri = Uri.parse(url);
        Context context = AppContext.get();
        if (isDeeplink(url) && "settings".equals(uri.getHost())) {
            return new Intent(context, MiFiSettingsActivityImpl.class);
        }
        if (isDeeplink(url) && ("flow".equals(uri.getHost()) || "web".equals(uri.getHost()))) {
            return new Intent(context, LinkableActivity.class).putExtra("url", url);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
