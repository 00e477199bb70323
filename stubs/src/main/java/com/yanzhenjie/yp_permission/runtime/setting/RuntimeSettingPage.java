/*
 * Replacement for the permission library's settings page (com.yanzhenjie.yp_permission): the system's
 * details page of this app, where its permissions are managed.
 */
package com.yanzhenjie.yp_permission.runtime.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.yp_permission.source.Source;

public class RuntimeSettingPage {
    private final Source source;

    public RuntimeSettingPage(Source source) {
        this.source = source;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", source.getContext().getPackageName(), null));
        source.startActivityForResult(intent, requestCode);
    }
}
