/*
 * Stand-in for the host router's page registry (com.xiaomi.youpin.component.router): open pages by
 * tag.
 */
package com.xiaomi.youpin.component.router;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RWPageManager {
    private static final Map<String, WeakReference<Activity>> PAGES = new HashMap<>();

    private RWPageManager() {
    }

    public static synchronized void a(WeakReference<Activity> page, String tag) {
        PAGES.put(tag, page);
    }

    public static synchronized void a(WeakReference<Activity> page) {
        if (page == null) {
            return;
        }
        for (Iterator<WeakReference<Activity>> it = PAGES.values().iterator(); it.hasNext(); ) {
            if (it.next() == page) {
                it.remove();
            }
        }
    }
}
