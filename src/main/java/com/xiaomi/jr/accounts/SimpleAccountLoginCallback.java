/*
 * Maps a login result of Activity.RESULT_OK to onLoginSucceeded and every other code to
 * onLoginFailed; both hooks are empty until overridden.
 */
package com.xiaomi.jr.accounts;

import android.app.Activity;

/** A login callback answered once: success or failure. */
public abstract class SimpleAccountLoginCallback implements DefaultAccountNotifier.AccountLoginCallback {
    @Override
    public boolean onLogin(int result) {
        if (result == Activity.RESULT_OK) {
            onLoginSucceeded();
        } else {
            onLoginFailed();
        }
        return true;
    }

    public void onLoginSucceeded() {
    }

    public void onLoginFailed() {
    }
}
