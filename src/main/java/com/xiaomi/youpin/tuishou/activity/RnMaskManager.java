/*
 * Decides whether the home-page mask may be shown and counts each showing per etag, keeping the
 * counts as small JSON records in private SharedPreferences. fetchHomeMask sends a shop request.
 * On success, handleResponse reads num, interval and etag from the reply and asks shouldShow. When
 * that passes and a listener is set, it records the show with incrementShowCount and then notifies
 * the listener. Cached and failed replies are ignored. Setting the listener before fetchHomeMask
 * returns decides whether a passing reply is counted at all.
 */
package com.xiaomi.youpin.tuishou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xiaomi.plugin.Callback;
import com.xiaomi.plugin.JsonParserUtils;
import com.xiaomi.plugin.Parser;
import com.xiaomi.plugin.RequestParams;
import com.xiaomi.plugin.XmPluginHostApi;

public class RnMaskManager {
    private static RnMaskManager instance = null;

    private RnMaskManager() {
    }

    /**
     * Creates the instance on first use and returns the same one after that.
     */
    public static RnMaskManager getInstance() {
        if (instance == null) {
            instance = new RnMaskManager();
        }
        return instance;
    }

    OnRnMaskListener listener;

    public interface OnRnMaskListener {
        void onShow(String url);
    }

    public void setListener(OnRnMaskListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the preferences file lazily through the host API's context, so the host must be ready
     * before any record method runs.
     */
    SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = XmPluginHostApi.instance().context().getSharedPreferences("rn_mask_sharerefrence", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * 获取配置
     */
    public RnShownData getShownData(String etag) {
        SharedPreferences pref = getPreferences();
        // A missing key reads as the empty string, which fromJson turns into null.
        String saved = pref.getString(etag, "");
        RnShownData data = RnShownData.fromJson(saved);
        return data;
    }

    /**
     * 保存配置
     */
    public void saveShownData(String etag, RnShownData data) {
        String saved = data.toString();
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(etag, saved);
        editor.apply();
    }

    public void resetShownData(String etag) {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        // Stores an empty string instead of removing the key, so the next getShownData returns
        // null and the etag counts as never shown.
        editor.putString(etag, "");
        editor.apply();
    }

    public void clearAll() {
        SharedPreferences pref = getPreferences();
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 判断当前RN是否需要展示, 判断是否未满足蒙层显示的周期限制
     */
    public boolean shouldShow(String etag, int num, int interval) {
        // Times are in seconds. For example, with lastShowTime 1000, interval 3600 and now 5000,
        // the gap of 4000 exceeds 3600, so the record is reset and the method returns true. With
        // now 2000, showCount 2 and num 3 it returns true, and with showCount 3 it returns false.
        RnShownData data = getShownData(etag);
        if (data == null) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000;
        long last = data.lastShowTime;
        if (now - last > interval) {
            // Resets without writing a new start time; the following incrementShowCount sees null
            // and opens a fresh window stamped with the current time.
            resetShownData(etag);
            return true;
        }
        return data.showCount < num;
    }

    /**
     * 将当前RN日志记录更新
     */
    public void incrementShowCount(String etag) {
        RnShownData data = getShownData(etag);
        if (data == null) {
            data = new RnShownData();
            // The start time is set only when a record is created, so the window runs from the
            // first show in it, not from the latest one.
            data.lastShowTime = System.currentTimeMillis() / 1000;
        }
        data.showCount++;
        saveShownData(etag, data);
    }

    SharedPreferences preferences;


    /**
     * One etag's record: when its window opened (in seconds) and how many shows fall in it;
     * round-trips through toString and fromJson.
     */
    static class RnShownData {
        long lastShowTime;
        int showCount;

        @Override
        public String toString() {
            JsonObject obj = new JsonObject();
            obj.addProperty("lastShowTime", lastShowTime);
            obj.addProperty("showCount", showCount);
            return obj.toString();
        }

        /**
         * Returns null for an empty value, which callers treat as a record never written.
         */
        public static RnShownData fromJson(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            JsonObject obj = JsonParserUtils.parse(value).getAsJsonObject();
            if (obj == null) {
                return null;
            }

            RnShownData data = new RnShownData();
            data.lastShowTime = obj.getAsJsonPrimitive("lastShowTime").getAsLong();
            data.showCount = obj.getAsJsonPrimitive("showCount").getAsInt();
            return data;
        }


    }

    public void fetchHomeMask() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", "Homepage");
        RequestParams requestParams = new RequestParams("Notice", "HomeMask", jsonObject);
        // Cached results go to handleCache, which does nothing, and failures are dropped, so only
        // a network success can trigger the mask.
        XmPluginHostApi.instance().sendMijiaShopRequest("/shopv3/pipe", requestParams.toJsonObject(), new Callback<JsonObject>() {
            @Override
            public void onCache(JsonObject resultFromCache) {
                handleCache(resultFromCache);
            }

            @Override
            public void onSuccess(JsonObject result, boolean extraSuccess) {
                handleResponse(result, extraSuccess);
            }

            @Override
            public void onFailure(int code, String message) {

            }

            public void handleResponse(JsonObject resultFromNet, boolean success) {
                try {
                    JsonObject homeMask = JsonParserUtils.getJsonObject(resultFromNet, "HomeMask", "data");
                    if (homeMask == null) {
                        return;
                    }

                    int type = JsonParserUtils.getInt(homeMask, "type");

                    int num = JsonParserUtils.getInt(homeMask, "num");
                    // The interval is read from the field named internal and, because shouldShow
                    // compares it with seconds, it is taken as seconds.
                    int interval = JsonParserUtils.getInt(homeMask, "internal");
                    String etag = JsonParserUtils.getString(homeMask, "etag");
                    // This call can reset the stored record as a side effect, even when no
                    // listener is set afterwards.
                    boolean shouldShow = shouldShow(etag, num, interval);

                    if (RnMaskManager.this.listener != null && shouldShow) {
                        // The listener always gets an empty url; the show is counted here.
                        incrementShowCount(etag);
                        RnMaskManager.this.listener.onShow("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleCache(JsonObject resultFromCache) {
                // ignore
            }
        }, new Parser<JsonObject>() {
            @Override
            public JsonObject parse(JsonElement jsonElement) {
                return parseJsonObject(jsonElement);
            }

            // Turns the raw response element into the JsonObject that onSuccess receives.
            public JsonObject parseJsonObject(JsonElement jsonElement) {
                return JsonParserUtils.getJsonObject(jsonElement);
            }
        }, false);

    }

}
