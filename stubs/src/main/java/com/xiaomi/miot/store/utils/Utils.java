/*
 * Stand-in for the store host's utils (com.xiaomi.miot.store.utils): status-bar icon colour.
 */
package com.xiaomi.miot.store.utils;

import android.app.Activity;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** Dark status-bar icons when darkIcons, light ones otherwise. */
    public static void a(boolean darkIcons, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
