/*
 * Stand-in for the host's sign-in core (com.xiaomi.youpin.frame.core): no account service runs
 * here; the signed-in account is the one LoginApi keeps in the app's preferences.
 */
package com.xiaomi.youpin.frame.core;

import com.xiaomi.youpin.frame.login.LoginApi;

import top.srsea.lever.Lever;

public class CoreApi {
    private static final CoreApi INSTANCE = new CoreApi();

    public static CoreApi getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return LoginApi.account(Lever.getContext()) != null;
    }
}
