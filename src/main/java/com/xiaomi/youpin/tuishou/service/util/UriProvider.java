package com.xiaomi.youpin.tuishou.service.util;

import android.net.Uri;

import com.xiaomi.youpin.tuishou.service.Urls;

public final class UriProvider {
    private UriProvider() {
    }

    /** The web pages' base: the server setting without its trailing slash, or empty when unset. */
    public static Uri base() {
        try {
            String base = Urls.getBase();
            return Uri.parse(base.substring(0, base.length() - 1));
        } catch (IllegalStateException e) {
            return Uri.EMPTY;
        }
    }
}
