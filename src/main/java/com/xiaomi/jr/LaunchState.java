package com.xiaomi.jr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** What a start of the main screen shows first: the splash always, the intro and the guide on the first start. */
public class LaunchState {
    private static final String KEY_INTRO = "intro_shown";
    private static final String KEY_GUIDE = "guide_shown";

    public static boolean splashDismissed;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mifi_launch", Context.MODE_PRIVATE);
    }

    static boolean shouldShowSplash() {
        return true;
    }

    static boolean check(Activity activity) {
        return true;
    }

    /** True once: the intro counts as shown when asked for. */
    static boolean shouldShowIntro(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        boolean shown = prefs.getBoolean(KEY_INTRO, false);
        if (!shown) {
            prefs.edit().putBoolean(KEY_INTRO, true).apply();
        }
        return !shown;
    }

    static boolean shouldShowGuide(Context context) {
        return !prefs(context).getBoolean(KEY_GUIDE, false);
    }

    static void setGuideShown(Context context) {
        prefs(context).edit().putBoolean(KEY_GUIDE, true).apply();
    }
}
