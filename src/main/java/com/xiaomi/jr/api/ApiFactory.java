package com.xiaomi.jr.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xiaomi.jr.AppContext;
import com.xiaomi.youpin.tuishou.service.Urls;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The finance part's HTTP services, on the app's one server setting. */
public class ApiFactory {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static ApiFactory instance;

    private final Context context;
    private final String baseUrl;
    private final MifiService service;
    private final UserApi userApi;

    private ApiFactory(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "jr_http"), CACHE_SIZE))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();
        service = retrofit.create(MifiService.class);
        userApi = retrofit.create(UserApi.class);
    }

    /** The services, made again when the application or the server setting has changed. */
    public static synchronized ApiFactory getInstance() {
        Context context = AppContext.get();
        String baseUrl = getBaseUrl();
        if (instance == null || instance.context != context || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiFactory(context, baseUrl);
        }
        return instance;
    }

    public static String getBaseUrl() {
        return Urls.getBase();
    }

    private static Gson createGson() {
        return new GsonBuilder().create();
    }

    public MifiService getService() {
        return service;
    }

    public UserApi getUserApi() {
        return userApi;
    }
}
