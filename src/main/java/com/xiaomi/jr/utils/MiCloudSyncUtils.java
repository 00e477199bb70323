/*
 * Turns on automatic sync for the signed-in account and reports each adapter's sync state to the
 * server. enableSync and enableSyncAdapter first switch on the global master flag, then auto-sync
 * per authority. getSyncStatusJson builds a JSON map keyed by authority. reportSyncStatus uploads
 * that JSON, or a master-off fallback when no account is present, and only when the client is
 * supported and the user is logged in.
 */
package com.xiaomi.jr.utils;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import com.xiaomi.jr.accounts.XiaomiAccountManager;
import com.xiaomi.jr.api.ApiFactory;
import com.xiaomi.jr.common.http.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MiCloudSyncUtils {
    private static final String TAG = "MiFiCloudSyncUtils";

    /**
     * JSON key for the global flag; adapter entries are keyed by authority in the same object, so
     * an authority with this name would overwrite it.
     */
    private static final String MASTER_KEY = "__MASTER__";
    private static final String SYNC_KEY = "sync";
    private static final String LABEL_KEY = "label";

    public static boolean enableSync(Context context) {
        if (!isAccountAvailable(context)) {
            return false;
        }

        // Per-adapter auto-sync is ignored by the system while the master switch is off, so the
        // master switch is turned on first.
        if (!ContentResolver.getMasterSyncAutomatically()) {
            ContentResolver.setMasterSyncAutomatically(true);
        }

        Account account = XiaomiAccountManager.getXiaomiAccount();

        // Only adapters registered for the matched account type are changed; adapters of other
        // account types are left alone.
        for (SyncAdapterType adapterType : ContentResolver.getSyncAdapterTypes()) {
            if (TextUtils.equals(adapterType.accountType, "com.xiaomi")) {
                if (!ContentResolver.getSyncAutomatically(account, adapterType.authority)) {
                    ContentResolver.setSyncAutomatically(account, adapterType.authority, true);
                }
            }
        }

        return true;
    }

    /**
     * Same steps as enableSync but for the single authority given by adapterName, which is not
     * checked against the registered adapters.
     */
    public static boolean enableSyncAdapter(Context context, String adapterName) {
        if (!isAccountAvailable(context)) {
            return false;
        }

        if (!ContentResolver.getMasterSyncAutomatically()) {
            ContentResolver.setMasterSyncAutomatically(true);
        }

        Account account = XiaomiAccountManager.getXiaomiAccount();

        if (!ContentResolver.getSyncAutomatically(account, adapterName)) {
            ContentResolver.setSyncAutomatically(account, adapterName, true);
        }

        return true;
    }

    /**
     * Returns null without an account; otherwise something like
     * {"__MASTER__":true,"auth":{"sync":true,"label":"…"}}. Adapters whose provider cannot be
     * resolved are left out, and on a JSONException the partly built object is still returned.
     */
    public static String getSyncStatusJson(Context context) {
        if (!isAccountAvailable(context)) {
            return null;
        }

        JSONObject detail = new JSONObject();
        try {
            PackageManager manager = context.getPackageManager();
            Account account = XiaomiAccountManager.getXiaomiAccount();
            boolean masterSync = ContentResolver.getMasterSyncAutomatically();

            detail.put(MASTER_KEY, masterSync);

            for (SyncAdapterType adapterType : ContentResolver.getSyncAdapterTypes()) {
                if (TextUtils.equals(adapterType.accountType, "com.xiaomi")) {
                    // An adapter counts as syncing only if master sync is also on, since its own
                    // flag has no effect otherwise.
                    boolean sync = masterSync && ContentResolver.getSyncAutomatically(account, adapterType.authority);
                    ProviderInfo info = manager.resolveContentProvider(adapterType.authority, 0);
                    if (info != null) {
                        CharSequence label = info.loadLabel(manager);
                        JSONObject adapter = new JSONObject();
                        adapter.put(SYNC_KEY, sync);
                        adapter.put(LABEL_KEY, label);
                        detail.put(adapterType.authority, adapter);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return detail.toString();
    }

    /**
     * Fallback payload reporting master sync off, used when getSyncStatusJson returns null.
     */
    private static String getDisabledSyncJson() {
        JSONObject disabledJson = new JSONObject();
        try {
            disabledJson.put(MASTER_KEY, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return disabledJson.toString();
    }

    private static boolean isAccountAvailable(Context context) {
        return XiaomiAccountManager.getInstance().hasAccount(context);
    }

    public static void reportSyncStatus(Context context) {
        if (!Client.isSupported()) {
            return;
        }

        // Login state is checked here, while getSyncStatusJson checks for an account on the
        // device; failing that second check leads to the fallback payload.
        if (!XiaomiAccountManager.getInstance().isLoggedIn()) {
            return;
        }

        String status = getSyncStatusJson(context);
        if (TextUtils.isEmpty(status)) {
            status = getDisabledSyncJson();
        }

        // The upload runs asynchronously and its result is passed to a SimpleCallback.
        ApiFactory.getInstance().getUserApi().uploadCloudSyncStatus(status).enqueue(new SimpleCallback());
    }

}
