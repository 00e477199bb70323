/*
 * Checks the permission settings screen. Switching the clipboard option off takes effect only
 * after confirming a dialog, and the new state is stored in default shared preferences. Each
 * permission row opens the system's app-details page, and the up button closes the screen.
 */
package com.xiaomi.youpin.tuishou.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.xiaomi.youpin.tuishou.setting.R;
import com.xiaomi.yp_ui.widget.settings.SettingsItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PermissionSettingActivityTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private PermissionSettingActivity start() {
        return Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
    }

    @Test
    public void clipboardOffOnlyAfterConfirming() {
        SettingsItemView item = start().findViewById(R.id.ts_enable_clipboard);
        // Unchecking shows a confirmation dialog and does not change the stored value yet.
        item.setChecked(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's handler runs through the main looper, so it is idled before checking.
        shadowOf(getMainLooper()).idle();
        assertTrue(item.isChecked());
        // The fallback is `false`, so the assertion passes only if `true` is really stored.
        assertTrue(prefs.getBoolean("enable_clipboard", false));

        item.setChecked(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The fallback is `true`, so this proves `false` was written and not merely left absent.
        assertFalse(prefs.getBoolean("enable_clipboard", true));
    }

    @Test
    public void permissionRowsOpenTheSystemPageAndBackCloses() {
        PermissionSettingActivity activity = start();
        activity.findViewById(R.id.ts_permission_camera).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings page is opened for this app's package.
        assertEquals(Uri.parse("package:com.xiaomi.youpin.tuishou"), intent.getData());

        // Clicking `android.R.id.home` stands in for the toolbar's up button.
        activity.findViewById(android.R.id.home).performClick();
        assertTrue(activity.isFinishing());
    }
}
