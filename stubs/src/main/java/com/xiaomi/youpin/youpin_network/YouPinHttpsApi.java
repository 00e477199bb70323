/*
 * Replacement for the host's network module (com.xiaomi.youpin.youpin_network): the one shared
 * OkHttp client.
 */
package com.xiaomi.youpin.youpin_network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class YouPinHttpsApi {
    private static final YouPinHttpsApi INSTANCE = new YouPinHttpsApi();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static YouPinHttpsApi getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
