/*
 * Reacts to app-wide login and logout broadcasts. The first getInstance call registers a local
 * receiver: a login dispatches a fixed page through the URL dispatcher, and a logout forwards to
 * LoginApi with the application context. Broadcasts sent before the first getInstance call are not
 * seen.
 */
package com.xiaomi.youpin.tuishou.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.frame.login.LoginApi;
import com.xiaomi.youpin.tuishou.PrilaTiaApplication;

public class LoginInstance {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LoginInstance instance = null;

    private LoginInstance() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiaomi.youpin.action.on_login");
        filter.addAction("com.xiaomi.youpin.action.on_logout");

        // Registered against the application context, so the receiver lives as long as the process
        // rather than any screen.
        LocalBroadcastManager.getInstance(PrilaTiaApplication.getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without an action are ignored, and actions other than the two
                // registered ones fall through the switch.
                if (intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case "com.xiaomi.youpin.action.on_login": {
                        onLogin();
                        break;
                    }
                    case "com.xiaomi.youpin.action.on_logout": {
                        onLogout();
                        break;
                    }
                }
            }
        }, filter);
    }

    public static LoginInstance getInstance() {
        if (instance == null) {
            synchronized (LoginInstance.class) {
                // Double check
                if (instance == null) {
                    instance = new LoginInstance();
                }
            }
        }
        return instance;
    }


    /**
     * 登陆 后 相关操作
     */
    private void onLogin() {

        UrlDispatchManger.getInstance().dispatch("https://ts.prilatia.mi.com/w/tsregistry?_rt=weex");
    }

    /**
     * 退出登陆 后 相关操作
     */
    private void onLogout() {
        Context context = PrilaTiaApplication.getAppContext();
        LoginApi.getInstance().onLogout(context);
    }

}
