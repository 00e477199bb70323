/*
 * Relays account login and logout results to registered listeners, but only after the post-login
 * or post-logout tasks report completion. Listeners are held through weak references, so one that
 * has been garbage-collected is dropped the next time its list is walked. A login listener can
 * stay subscribed across logins, while each logout listener is removed after one dispatch.
 */
package com.xiaomi.jr.accounts;

import android.app.Activity;

import com.xiaomi.jr.common.utils.Algorithms;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultAccountNotifier implements IAccountNotifier {
    private final List<WeakReference<AccountLoginCallback>> loginCallbacks =
            new ArrayList<>();
    private final List<WeakReference<AccountLogoutCallback>> logoutCallbacks =
            new ArrayList<>();
    /**
     * Weak, so the notifier does not keep an Activity alive. It stays null until setActivity is
     * called, and notifyLogin treats null and a cleared reference the same way.
     */
    private WeakReference<Activity> activity = null;

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void addLoginCallback(AccountLoginCallback callback) {
        Algorithms.addCallback(loginCallbacks, callback);
    }

    public void addLogoutCallback(AccountLogoutCallback callback) {
        Algorithms.addCallback(logoutCallbacks, callback);
    }

    @Override
    public void notifyLogin(final int result) {
        // Only a successful result runs the post-login tasks; any other result code goes to the
        // listeners at once.
        if (result == Activity.RESULT_OK) {
            PostLoginTasks tasks = new PostLoginTasks().setCallback(new PostTaskCallback() {
                @Override
                public void onComplete() {
                    dispatchLogin(result);
                }
            });
            // With a live activity the tasks wait for each service's cookie answer before
            // completing; without one they complete straight away.
            Activity activityObj = activity != null ? activity.get() : null;
            if (activityObj != null) {
                tasks.runTasksInActivity(activityObj);
            } else {
                tasks.runTasks();
            }
        } else {
            dispatchLogin(result);
        }
    }

    @Override
    public void notifyLogout() {
        PostLogoutTasks.run(new PostTaskCallback() {
            @Override
            public void onComplete() {
                dispatchLogout();
            }
        });
    }

    private void dispatchLogin(final int result) {
        Iterator<WeakReference<AccountLoginCallback>> iterator = loginCallbacks.iterator();
        while (iterator.hasNext()) {
            AccountLoginCallback callback = iterator.next().get();
            if (callback != null) {
                // A listener that returns true unsubscribes itself; one that returns false stays
                // for later logins.
                if (callback.onLogin(result)) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    private void dispatchLogout() {
        Iterator<WeakReference<AccountLogoutCallback>> iterator = logoutCallbacks.iterator();
        while (iterator.hasNext()) {
            AccountLogoutCallback callback = iterator.next().get();
            if (callback != null) {
                callback.onLogout();
            }
            // Removal is unconditional, so each logout listener fires at most once and must
            // register again for the next logout.
            iterator.remove();
        }
    }

    public interface AccountLoginCallback {
        boolean onLogin(int result);
    }

    public interface AccountLogoutCallback {
        void onLogout();
    }
}
