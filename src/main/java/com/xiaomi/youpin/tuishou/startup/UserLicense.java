/*
 * Activity that shows the user license layout with no window title; its return button only
 * finishes the activity, and the title text comes from a string resource that may wrap over
 * several lines.
 */
package com.xiaomi.youpin.tuishou.startup;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xiaomi.youpin.common.util.TitleBarUtil;
import com.xiaomi.youpin.tuishou.R;

public class UserLicense extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TitleBarUtil.a(getWindow());
        setContentView(R.layout.activity_user_license);
        View titleBar = findViewById(R.id.title_bar);
        TitleBarUtil.a(titleBar);

        View btn = findViewById(R.id.module_a_3_return_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.module_a_3_return_title);
        title.setSingleLine(false);
        title.setText(getString(R.string.user_license_btn_text));

        // FLAG_SHOW_WHEN_LOCKED lets this window display above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
}
