/*
 * Keeps the signed-in state as the presence of a token in the private "mifi_account" preferences,
 * and reports changes through one DefaultAccountNotifier. login stores a fresh random token and
 * posts a RESULT_OK notice to the main thread. logout wipes the preferences and notifies at once.
 * setCookie copies the token and a fixed user id into WebView cookies for a service's URL. The
 * profile getters return fixed values only while a token exists.
 */
package com.xiaomi.jr.accounts;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.xiaomi.jr.AppContext;

import java.util.UUID;

/**
 * Stand-in of the account (sign-in) service: no account service runs here, so a sign-in always
 * succeeds with one demo user, kept in the app's preferences. It drives the account notifier as the
 * service would.
 */
public class XiaomiAccountManager {
    private static final String PREFS = "mifi_account";
    private static final String KEY_TOKEN = "service_token";
    private static final String USER_ID = "10001";
    private static final XiaomiAccountManager instance = new XiaomiAccountManager();

    private final DefaultAccountNotifier notifier = new DefaultAccountNotifier();
    /**
     * Main-thread handler, so login callbacks and the cookie observer run after the calling method
     * has returned, even when it is already on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static XiaomiAccountManager getInstance() {
        return instance;
    }

    public static Account getXiaomiAccount() {
        return instance.isLoggedIn() ? new Account(USER_ID, "com.xiaomi") : null;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Any stored value counts, so the state flips as soon as login's apply() lands in memory,
        // before the write reaches disk.
        return prefs().contains(KEY_TOKEN);
    }

    public boolean hasAccount(Context context) {
        return getXiaomiAccount() != null;
    }

    public void login(Activity activity, SimpleAccountLoginCallback callback) {
        notifier.setActivity(activity);
        notifier.addLoginCallback(callback);
        // Each login replaces the token with a new UUID, so a later setCookie writes a different
        // serviceToken value.
        prefs().edit().putString(KEY_TOKEN, UUID.randomUUID().toString()).apply();
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifier.notifyLogin(Activity.RESULT_OK);
            }
        });
    }

    /** Gives the web service the account cookie; the observer hears of it after this call returns. */
    public void setCookie(Activity activity, final XiaomiService service,
                          final XiaomiAccountManagerImpl.GetAccountInfoObserver observer) {
        // Read once so the observer is told exactly what the cookie step saw.
        final boolean signedIn = isLoggedIn();
        if (signedIn) {
            CookieManager cookies = CookieManager.getInstance();
            cookies.setCookie(service.url, "serviceToken=" + prefs().getString(KEY_TOKEN, ""));
            cookies.setCookie(service.url, "userId=" + USER_ID);
        }
        if (observer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onAccountInfo(signedIn, service);
                }
            });
        }
    }

    public void logout() {
        // Removes every key in this preferences file, not only the token; WebView cookies are left
        // in place.
        prefs().edit().clear().apply();
        notifier.notifyLogout();
    }

    public void addLogoutCallback(DefaultAccountNotifier.AccountLogoutCallback callback) {
        notifier.addLogoutCallback(callback);
    }

    public String getUserId() {
        return isLoggedIn() ? USER_ID : null;
    }

    public String getNickname() {
        return isLoggedIn() ? "Mi Fan" : null;
    }

    public String getPhoneNumber() {
        return isLoggedIn() ? "138****0000" : null;
    }

    public String getAvatarUrl() {
        return null;
    }
}
