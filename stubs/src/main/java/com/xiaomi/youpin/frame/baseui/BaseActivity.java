/*
 * Replacement for the host's base screen (com.xiaomi.youpin.frame.baseui): a plain FragmentActivity.
 */
package com.xiaomi.youpin.frame.baseui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
