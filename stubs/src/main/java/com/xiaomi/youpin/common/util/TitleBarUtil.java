/*
 * Replacement for the host's title bar helper (com.xiaomi.youpin.common.util): content drawn under a
 * translucent status bar, title bars padded by the status bar's height.
 */
package com.xiaomi.youpin.common.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class TitleBarUtil {
    private TitleBarUtil() {
    }

    public static void a(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void a(View view) {
        int height = getTitleBarHeight(view.getContext());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    /** The status bar's height in px. */
    public static int getTitleBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
