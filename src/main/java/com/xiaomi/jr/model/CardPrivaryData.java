/*
 * Keeps the privacy flag in the "mifi_cards" preferences rather than a field, so every instance
 * reads the same persisted value. A real change writes it and tells bindings of maskSubtitle to
 * recompute.
 */
package com.xiaomi.jr.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;

import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.BR;

/** Whether the cards mask their amounts; kept across starts. */
public class CardPrivaryData extends BaseObservable {
    private static final String KEY = "card_privacy_enabled";

    private SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("mifi_cards", Context.MODE_PRIVATE);
    }

    public boolean isPrivacyEnabled() {
        return prefs().getBoolean(KEY, false);
    }

    public void setPrivacyEnabled(boolean enabled) {
        // Skips both the write and the notify when the value is unchanged, so enabling twice fires
        // only once.
        if (enabled != isPrivacyEnabled()) {
            prefs().edit().putBoolean(KEY, enabled).apply();
            notifyPropertyChanged(BR.maskSubtitle);
        }
    }
}
