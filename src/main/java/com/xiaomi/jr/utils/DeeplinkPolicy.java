package com.xiaomi.jr.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.jr.LinkableActivity;
import com.xiaomi.jr.api.ApiFactory;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.config.ConfigManager;
import com.xiaomi.jr.config.PageConfig;
import com.xiaomi.jr.model.list.TargetBean;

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

    /**
     * A null url gives an UrlInfo whose path is null; the method itself never returns null.
     */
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
        // isAdded skips fragments that are not attached, where Fragment.startActivity would throw.
        if (fragment != null && intent != null && fragment.isAdded()) {
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MifiLog.w("DeeplinkPolicy", "nothing opens " + intent);
            }
        }
    }

    public static void startFromActivity(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MifiLog.w("DeeplinkPolicy", "nothing opens " + intent);
            }
        }
    }

    /** Opens a tap's target: the app's pages and web pages in a page screen, other links where they belong. */
    public static void navigate(Fragment fragment, TargetBean target) {
        String link = target.getUrl();
        if (TextUtils.isEmpty(link) || fragment.getActivity() == null) {
            return;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        Intent intent;
        // Web links and the two mifi hosts the page screen reads go to it with title and source.
        // Other schemes, intent: included, open in the app that owns them. The rest, meaning
        // scheme-less links and mifi links with other hosts such as settings, go through
        // parseIntent.
        if ("http".equals(scheme) || "https".equals(scheme)
                || "mifi".equals(scheme) && ("flow".equals(uri.getHost()) || "web".equals(uri.getHost()))) {
            intent = new Intent(fragment.getActivity(), LinkableActivity.class).putExtra("url", link)
                    .putExtra("title", target.title)
                    .putExtra("from", WebUtils.getFrom(fragment.getActivity(), link));
        } else if (WebUtils.isExternalScheme(link)) {
            DeepLinkUtils.openUrl(fragment.getActivity(), link);
            return;
        } else {
            intent = WebUtils.parseIntent(link);
        }
        startFromFragment(fragment, intent);
    }

    public static void openWeb(Fragment fragment, String title, String url) {
        if (fragment != null && fragment.getActivity() != null) {
            startFromFragment(fragment, new Intent(fragment.getActivity(), LinkableActivity.class)
                    .putExtra("title", title).putExtra("url", url));
        }
    }

    /** The page config's entry whose page has this path, or null. */
    public static PageConfig.Config.DeeplinkTarget findTarget(String path) {
        ConfigManager.getInstance().load();
        PageConfig config = ConfigManager.getInstance().getConfig();
        if (path == null || config == null) {
            return null;
        }
        for (PageConfig.Config.DeeplinkTarget entry : config.config.entries) {
            if (path.equals(parseUrl(resolve(entry.deeplink).url).path)) {
                return entry;
            }
        }
        return null;
    }
}
