/*
 * Stand-in of the device environment check: no security service runs here, so the check only logs and
 * never warns.
 */
package com.xiaomi.jr.security;

import android.app.Activity;

import com.xiaomi.jr.common.utils.MifiLog;

public class SecurityHelper {
    private static final SecurityHelper instance = new SecurityHelper();

    public static SecurityHelper getInstance() {
        return instance;
    }

    public void init() {
        MifiLog.i("SecurityHelper", "init");
    }

    public void checkEnvironment(Activity activity) {
        MifiLog.i("SecurityHelper", "environment checked for " + activity);
    }
}
