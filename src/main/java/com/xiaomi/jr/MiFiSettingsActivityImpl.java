/*
 * Binds the settings layout to a Data object, which reads the account state live from
 * XiaomiAccountManager, and to a Presenter that handles row clicks. The login and logout callbacks
 * call data.notifyChange(), which makes the binding read every Data getter again, so the screen
 * follows account changes. The fingerprint switch's state is stored in the "mifi_settings"
 * preferences and can only be changed while signed in.
 */
package com.xiaomi.jr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.miui.supportlite.widget.SlidingButton;
import com.xiaomi.jr.accounts.DefaultAccountNotifier;
import com.xiaomi.jr.accounts.SimpleAccountLoginCallback;
import com.xiaomi.jr.accounts.XiaomiAccountManager;

/** The finance settings: the account, fingerprint unlock, contact; rows the code gives no purpose do nothing. */
public class MiFiSettingsActivityImpl extends BaseActivity {
    /**
     * The preference key for the fingerprint switch's saved state.
     */
    private static final String KEY_FINGERPRINT = "fingerprint_enabled";

    private final XiaomiAccountManager accounts = XiaomiAccountManager.getInstance();
    private final Data data = new Data();
    /**
     * Set in onCreate after the layout is inflated; null before that.
     */
    private SlidingButton fingerprintSwitch;

    // the account notifier holds its callbacks weakly
    private final SimpleAccountLoginCallback loginCallback = new SimpleAccountLoginCallback() {
        @Override
        public void onLoginSucceeded() {
            // the notifier drops a logout callback after one logout, so each sign-in registers it again
            accounts.addLogoutCallback(logoutCallback);
            // notifyChange reports that every property changed, so the binding reads all Data
            // getters again.
            data.notifyChange();
        }
    };
    /**
     * Kept as a field so that the same instance is registered in onCreate and again after each
     * sign-in.
     */
    private final DefaultAccountNotifier.AccountLogoutCallback logoutCallback =
            new DefaultAccountNotifier.AccountLogoutCallback() {
                @Override
                public void onLogout() {
                    data.notifyChange();
                }
            };

    /**
     * Set as the binding's presenter variable; it chooses what to do from the clicked view's id.
     */
    public class Presenter {
        public void onClick(View v) {
            int id = v.getId();
            // The sign-in state is read once per click from the account manager.
            boolean bound = data.isBound();
            if (id == R.id.account_item) {
                // A tap on the account row while signed in does nothing.
                if (!bound) {
                    accounts.login(MiFiSettingsActivityImpl.this, loginCallback);
                }
            } else if (id == R.id.item_fingerprint) {
                if (bound) {
                    // The switch is toggled in code and its new state saved at once; while signed
                    // out the tap is ignored.
                    fingerprintSwitch.toggle();
                    prefs().edit().putBoolean(KEY_FINGERPRINT, fingerprintSwitch.isChecked()).apply();
                }
            } else if (id == R.id.item_service_phone) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
            } else if (id == R.id.item_service_email) {
                // ACTION_SENDTO with a mailto uri is handled by email apps.
                startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getString(R.string.service_email))));
            } else if (id == R.id.logout_button) {
                accounts.logout();
            }
        }
    }

    /** The signed-in account as the screen shows it. */
    public class Data extends BaseObservable {
        /**
         * Each getter asks the account manager every time and nothing is cached here; notifyChange
         * is what makes the view read them again.
         */
        public String getAvatarUrl() {
            return accounts.getAvatarUrl();
        }

        public String getNickname() {
            return accounts.getNickname();
        }

        public String getPhoneNumber() {
            return accounts.getPhoneNumber();
        }

        public boolean isBound() {
            return accounts.isLoggedIn();
        }
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("mifi_settings", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout, sets it as the content and returns
        // its binding.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.mifi_settings_activity);
        // The BR ids pick the layout variables that receive data and the presenter.
        binding.setVariable(BR.data, data);
        binding.setVariable(BR.presenter, new Presenter());
        fingerprintSwitch = findViewById(R.id.enable_fingerprint_btn);
        // The switch is off when nothing has been saved.
        fingerprintSwitch.setChecked(prefs().getBoolean(KEY_FINGERPRINT, false));
        // Registered here for a screen opened while signed in; loginCallback registers it again
        // after each sign-in.
        accounts.addLogoutCallback(logoutCallback);
    }
}
