/*
 * Stand-in for the host's sign-in service (com.xiaomi.youpin.frame.login): signs one local account
 * in at once, with no account server, and tells the app by the local broadcast it listens to.
 */
package com.xiaomi.youpin.frame.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

public class LoginApi {
    public static final String ACTION_ON_LOGIN = "com.xiaomi.youpin.action.on_login";
    static final String ACCOUNT = "local_account";

    private static final LoginApi INSTANCE = new LoginApi();

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("login_stand_in", Context.MODE_PRIVATE);
    }

    /** The signed-in account's id, or null when signed out. */
    public static String account(Context context) {
        return preferences(context).getString(ACCOUNT, null);
    }

    public void login(Context context) {
        preferences(context).edit().putString(ACCOUNT, "10001").commit();
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(ACTION_ON_LOGIN));
    }

    public void onLogout(Context context) {
        preferences(context).edit().remove(ACCOUNT).commit();
    }
}
