package com.xiaomi.jr.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.jr.api.ApiFactory;

/** Turns the app's links (mifi://flow/<page>, mifi://web?url=...) into the URLs its pages load. */
public class DeeplinkPolicy {
    public static class FinalUrl {
        public String url;
        public boolean isFlow;

        FinalUrl(String url, boolean isFlow) {
            this.url = url;
            this.isFlow = isFlow;
        }
    }

    public static class UrlInfo {
        public String path;
    }

    public static FinalUrl resolve(String deeplink) {
        Uri uri = deeplink == null ? null : Uri.parse(deeplink);
        if (uri != null && "mifi".equals(uri.getScheme())) {
            if ("flow".equals(uri.getHost()) && uri.getPath() != null) {
                return new FinalUrl(ApiFactory.getBaseUrl() + "jr/flow" + uri.getPath(), true);
            }
            String web = "web".equals(uri.getHost()) ? uri.getQueryParameter("url") : null;
            if (web != null) {
                return new FinalUrl(Uri.parse(web).isAbsolute() ? web : ApiFactory.getBaseUrl() + web, false);
            }
        }
        return new FinalUrl(deeplink, false);
    }

    public static UrlInfo parseUrl(String url) {
        UrlInfo info = new UrlInfo();
        info.path = url == null ? null : Uri.parse(url).getPath();
        return info;
    }

    public static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("url", url);
        return intent;
    }

    public static void startFromFragment(Fragment fragment, Intent intent) {
        if (fragment != null && intent != null && fragment.isAdded()) {
            fragment.startActivity(intent);
        }
    }

    public static void startFromActivity(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            activity.startActivity(intent);
        }
    }
}
