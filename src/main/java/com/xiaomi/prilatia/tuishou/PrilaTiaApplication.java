package com.xiaomi.prilatia.tuishou;

import android.content.Context;

/**
 * The plugin side's handle on the application context.
 */
public final class PrilaTiaApplication {
    private PrilaTiaApplication() {
    }

    public static Context d() {
        return com.xiaomi.youpin.tuishou.PrilaTiaApplication.getAppContext();
    }
}
