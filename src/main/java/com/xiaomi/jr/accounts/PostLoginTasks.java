/*
 * Sets a cookie for every service that XiaomiServices.getAll returns after a login, then signals a
 * PostTaskCallback. runTasks sends the cookie requests without an observer and calls the callback
 * straight away. runTasksInActivity shows a message and records each service name as pending.
 * accountInfoObserver then reports sync status, refreshes the UI and calls the callback once the
 * last pending name has answered.
 */
package com.xiaomi.jr.accounts;

import android.app.Activity;

import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.R;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.utils.MiCloudSyncUtils;
import com.xiaomi.jr.utils.UIUtils;
import com.xiaomi.jr.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class PostLoginTasks {
    private final static String TAG = "MifiPostLoginTasks";
    /**
     * Names of services whose setCookie answer is still awaited; loginService fills it and
     * accountInfoObserver drains it.
     */
    private Set<String> pendingServices = new HashSet<>();
    private PostTaskCallback callback;
    private XiaomiAccountManagerImpl.GetAccountInfoObserver accountInfoObserver =
            new XiaomiAccountManagerImpl.GetAccountInfoObserver() {
                @Override
                public void onAccountInfo(boolean succeed, XiaomiService service) {
                    // A failed setCookie still counts as answered and is only logged, so one
                    // failing service does not block completion.
                    if (pendingServices.contains(service.name)) {
                        pendingServices.remove(service.name);
                        if (!succeed) {
                            MifiLog.e(TAG, "setCookie for " + service.name + " failed! Just ignore it.");
                        }
                    }

                    // The sync report, UI refresh and callback all wait for the last answer. With
                    // three services, for example, the first two answers return here and only the
                    // third goes on.
                    if (!pendingServices.isEmpty()) {
                        return;
                    }

                    MiCloudSyncUtils.reportSyncStatus(AppContext.get());

                    UIUtils.refresh();

                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            };

    public PostLoginTasks setCallback(PostTaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public void runTasks() {
        MiCloudSyncUtils.reportSyncStatus(AppContext.get());

        for (XiaomiService service : XiaomiServices.getAll()) {
            loginService(null, service, false);
        }

        if (callback != null) {
            callback.onComplete();
        }
    }

    public void runTasksInActivity(Activity activity) {
        // A dead activity cannot show the message, so the non-waiting path is used instead.
        if (!Utils.isActivityAlive(activity)) {
            runTasks();
            return;
        }

        UIUtils.showMessage(activity, activity.getString(R.string.mifi_web_login_description));

        for (XiaomiService service : XiaomiServices.getAll()) {
            loginService(activity, service, true);
        }
    }

    private void loginService(Activity activity, XiaomiService service, boolean asyncCallback) {
        // The name is added before the request is sent, so the observer finds it even if the
        // answer arrives during the setCookie call.
        if (asyncCallback) {
            pendingServices.add(service.name);
            XiaomiAccountManager.getInstance().setCookie(activity, service, accountInfoObserver);
        } else {
            XiaomiAccountManager.getInstance().setCookie(activity, service, null);
        }
    }
}
