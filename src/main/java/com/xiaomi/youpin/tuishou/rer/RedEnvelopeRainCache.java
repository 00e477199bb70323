/*
 * Singleton built from the first Context passed to getInstance; later contexts are ignored. The
 * in-memory pair is replaced by setCurrent, emptied by clear and read through getInfo, which
 * answers only for the same user. The logged-out session set is loaded once at construction and
 * written back whole on each addition.
 */
package com.xiaomi.youpin.tuishou.rer;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.tuishou.rer.pojo.RedPacketRainInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the latest rain list for one user in memory, plus the act sessions started while logged
 * out, which are persisted in "prilatia.rer".
 */
public class RedEnvelopeRainCache {
    private static final String USER_ID_KEY = "userId";
    private static final String RER_INFO_KEY = "rerInfo";
    private static final String UNLOGIN_SESSION_KEY = "unlogin_actSession";
    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile RedEnvelopeRainCache instance;
    private SharedPreferences preferences;
    private Gson gson;
    private String currentUserId;
    private RedPacketRainInfo currentInfo;
    private Set<String> unloginSessions = new HashSet<>();

    private RedEnvelopeRainCache(Context context) {
        preferences = context.getSharedPreferences("prilatia.rer", Context.MODE_PRIVATE);
        unloginSessions = preferences.getStringSet(UNLOGIN_SESSION_KEY, new HashSet<>());
        LogUtils.d(RedEnvelopeRainManager.TAG, "\u8bb0\u5f55\u672a\u767b\u5f55\u7684\u6570\u636e " + unloginSessions);
    }

    public static RedEnvelopeRainCache getInstance(Context context) {
        if (instance == null) {
            synchronized (RedEnvelopeRainCache.class) {
                if (instance == null) {
                    instance = new RedEnvelopeRainCache(context);
                }
            }
        }
        return instance;
    }

    public synchronized void addUnloginSession(String actSession) {
        unloginSessions.add(actSession);
        SharedPreferences.Editor edit = preferences.edit();
        // Clearing first means this set is the only key kept in the preferences file after each
        // addition.
        edit.clear();
        edit.putStringSet(UNLOGIN_SESSION_KEY, unloginSessions);
        edit.apply();
    }

    public boolean containsUnloginSession(String actSession) {
        return unloginSessions.contains(actSession);
    }

    public synchronized void setCurrent(String currentUid, RedPacketRainInfo info) {
        // An empty uid is stored as "0", so a logged-out caller matches the logged-out entry in
        // getInfo.
        currentUserId = TextUtils.isEmpty(currentUid) ? "0" : currentUid;
        currentInfo = info;
    }

    public synchronized void clear() {
        // Sets the id to empty, which never equals the value getInfo compares (an empty argument
        // becomes "0"), so getInfo returns null until the next setCurrent.
        currentUserId = "";
        currentInfo = null;
    }

    @Nullable
    public synchronized RedPacketRainInfo getInfo(String currentUserId) {
        // This reassigns the parameter, which shadows the field; the stored field is left
        // unchanged.
        currentUserId = TextUtils.isEmpty(currentUserId) ? "0" : currentUserId;
        if (!currentUserId.equals(getCurrentUserId())) {
            return null;
        }
        return getCurrentInfo();
    }

    private String getCurrentUserId() {
        return currentUserId;
    }

    private RedPacketRainInfo getCurrentInfo() {
        return currentInfo;
    }

}
