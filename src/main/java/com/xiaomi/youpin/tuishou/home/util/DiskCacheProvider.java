package com.xiaomi.youpin.tuishou.home.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import top.srsea.lever.Lever;

/**
 * Keeps objects as JSON in the app's preferences; called on io threads.
 */
public class DiskCacheProvider {

    private static final DiskCacheProvider INSTANCE = new DiskCacheProvider();

    private final Gson gson = new Gson();

    public static DiskCacheProvider getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return Lever.getContext().getSharedPreferences("home_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        preferences().edit().putString(key, gson.toJson(value)).commit();
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public Object get(String key, Class<?> cls) {
        String json = preferences().getString(key, null);
        return json == null ? null : gson.fromJson(json, cls);
    }
}
