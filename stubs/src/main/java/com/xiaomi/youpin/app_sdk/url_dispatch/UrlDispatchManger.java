/*
 * Stand-in for the host's URL router (com.xiaomi.youpin.app_sdk.url_dispatch): the pages it routes
 * to are not part of this app, so a URL is handed to the system as an ACTION_VIEW intent.
 */
package com.xiaomi.youpin.app_sdk.url_dispatch;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import top.srsea.lever.Lever;

public class UrlDispatchManger {
    private static final UrlDispatchManger INSTANCE = new UrlDispatchManger();

    public static UrlDispatchManger getInstance() {
        return INSTANCE;
    }

    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Lever.getContext().startActivity(intent);
    }

    public void dispatch(String url) {
        openUrl(url);
    }
}
