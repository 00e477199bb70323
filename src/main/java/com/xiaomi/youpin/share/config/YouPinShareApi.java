package com.xiaomi.youpin.share.config;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import top.srsea.lever.Lever;

/**
 * The app's handle on the chat app's SDK, registered under the app's id.
 */
public class YouPinShareApi {
    public static final String APP_ID = "wx5a1e0d2c3b4f6a78";

    private static YouPinShareApi instance;

    private final Context context;
    private final IWXAPI api;

    private YouPinShareApi(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    /** The handle of the running application (made again for a new one). */
    public static synchronized YouPinShareApi getInstance() {
        Context context = Lever.getContext();
        if (instance == null || instance.context != context) {
            instance = new YouPinShareApi(context);
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }
}
