/*
 * Keeps read notice ids as keys in a private preferences file, fetched anew on each call. markRead
 * stores an id, and shouldShow is true only for a non-empty id that is not stored yet; empty or
 * null ids are never stored and never shown.
 */
package com.xiaomi.jr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.jr.AppContext;

/** Remembers which user notices were read, so that they are not shown again. */
public class UserNoticeIdManager {
    private static final UserNoticeIdManager instance = new UserNoticeIdManager();

    public static UserNoticeIdManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("mifi_read_notices", Context.MODE_PRIVATE);
    }

    public void markRead(String id) {
        if (!TextUtils.isEmpty(id)) {
            prefs().edit().putBoolean(id, true).apply();
        }
    }

    public boolean shouldShow(String noticeId) {
        return !TextUtils.isEmpty(noticeId) && !prefs().contains(noticeId);
    }
}
