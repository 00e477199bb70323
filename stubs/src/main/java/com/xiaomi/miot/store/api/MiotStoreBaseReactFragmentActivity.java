/*
 * Stand-in for the store host's base screen (com.xiaomi.miot.store.api). The store host, a script
 * engine that renders store pages, is not part of this app; this is a plain FragmentActivity.
 */
package com.xiaomi.miot.store.api;

import android.support.v4.app.FragmentActivity;

public class MiotStoreBaseReactFragmentActivity extends FragmentActivity {
}
