package com.xiaomi.youpin.tuishou.common_api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.common.util.TitleBarUtil;
import com.xiaomi.youpin.frame.core.CoreApi;
import com.xiaomi.youpin.frame.login.LoginApi;
import com.xiaomi.youpin.tuishou.PrilaTiaApplication;
import com.xiaomi.youpin.tuishou.service.Services;
import com.xiaomi.youpin.tuishou.service.util.UriProvider;
import com.xiaomi.yp_ui.widget.settings.XMTitleBar;

import java.util.UUID;

/**
 * App-wide helpers: device id, sign-in, opening the app's web pages.
 */
public class CommonApi {
    private static final CommonApi INSTANCE = new CommonApi();
    private static final String KEY_DEVICE_ID = "device_id";

    public static CommonApi instance() {
        return INSTANCE;
    }

    /**
     * One-time init, run on the app's init thread: the device id and the common service.
     */
    public void init() {
        getImei();
        Services.INSTANCE.getCommon();
    }

    /**
     * A stable id of this install, made on first use and kept in preferences.
     */
    public synchronized String getImei() {
        SharedPreferences preferences = PrilaTiaApplication.getAppContext()
                .getSharedPreferences("common_api", Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    /** Pads a title bar drawn under the status bar. */
    public void initTitleBar(XMTitleBar titleBar) {
        TitleBarUtil.a(titleBar);
    }

    public boolean isLogin() {
        return CoreApi.getInstance().isLoggedIn();
    }

    public void login(Activity activity) {
        LoginApi.getInstance().login(activity);
    }

    /**
     * Opens the app's web page of the given name, e.g. "tscancellation".
     */
    public void openPage(String name) {
        UrlDispatchManger.getInstance().openUrl(UriProvider.base().buildUpon()
                .appendPath("w").appendPath(name)
                .appendQueryParameter("_rt", "weex").toString());
    }
}
