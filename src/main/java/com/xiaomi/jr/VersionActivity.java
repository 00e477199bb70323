/*
 * Shows the app version and a button that runs a manual update check, refusing with a toast when
 * no network is available; pausing the screen cancels the check.
 */
package com.xiaomi.jr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.update.UpdateChecker;
import com.xiaomi.jr.utils.Client;
import com.xiaomi.jr.utils.Utils;

public class VersionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity);

        findViewById(R.id.check_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MifiLog.verbose(TAG, "onClick...");
                final Context appContext = getApplicationContext();
                // The check is never started offline; the toast uses the application context.
                if (!Utils.isNetworkAvailable(appContext)) {
                    Toast.makeText(appContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                UpdateChecker.checkUpdate(VersionActivity.this, false);
            }
        });

        TextView currentVerView = findViewById(R.id.version_info);
        String versionName = Client.getVersionName(getApplicationContext());
        // Appends a fixed build suffix to the version name read from the client.
        currentVerView.setText(versionName + ".181123");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so a check started from this screen is cancelled whenever the
        // screen leaves the foreground.
        UpdateChecker.cancel();
    }


    private static final String TAG = VersionActivity.class.getSimpleName();
}
