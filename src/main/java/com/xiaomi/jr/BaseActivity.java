/*
 * An Activity base that records a page-view stat, named by the concrete class's simple name, each
 * time the screen resumes.
 */
package com.xiaomi.jr;

import android.app.Activity;

import com.xiaomi.jr.utils.StatUtils;

public class BaseActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.recordPageView(this, "page", getClass().getSimpleName(), null, null, null);
    }
}
