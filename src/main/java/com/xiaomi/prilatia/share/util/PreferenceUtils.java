/*
 * Reads typed values from the private "shared_pref" store and memoizes each read per key in
 * memory. The store is opened from the first caller's Context, and the type of the default value
 * chooses which typed getter runs.
 */
package com.xiaomi.prilatia.share.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtils {

    public static final String TAG = "XmpluginHostApiImp";
    private static final Object lock = new Object();
    private static PreferenceUtils instance;
    SharedPreferences preferences;
    Map<String, Map<String, Object>> cache = new HashMap<>();
    Map<String, Object> valueCache = new HashMap<>();

    public Object getPreference(Context context, String key, Object defVal) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE);
        }
        // A cached non-null value wins whatever defVal is passed now, so a key first read with an
        // Integer default keeps returning that Integer.
        Object value = valueCache.get(key);
        if (value != null) {
            return value;
        }
        if (defVal == null) {
            value = this.preferences.getString(key, null);
        } else if(defVal instanceof String) {
            value = this.preferences.getString(key, (String)defVal);
        } else if(defVal instanceof Integer) {
            value = this.preferences.getInt(key, (Integer) defVal);
        } else if(defVal instanceof Boolean) {
            value = this.preferences.getBoolean(key, (Boolean) defVal);
        } else if(defVal instanceof Long) {
            value = this.preferences.getLong(key, (Long) defVal);
        } else if(defVal instanceof Float) {
            value = this.preferences.getFloat(key, (Float) defVal);
        } else {
            // Other default types, such as a Double 1.5, are read as a String with fallback "1.5",
            // so a String comes back.
            value = this.preferences.getString(key, defVal.toString());
        }
        // A null result is stored, but the lookup above treats null as a miss, so that key is read
        // again next call.
        valueCache.put(key, value);
        return value;
    }

}
