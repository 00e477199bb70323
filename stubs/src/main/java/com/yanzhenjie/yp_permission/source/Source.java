/*
 * Replacement for the permission library's start source (com.yanzhenjie.yp_permission): what a
 * settings page is started from.
 */
package com.yanzhenjie.yp_permission.source;

import android.content.Context;
import android.content.Intent;

public abstract class Source {
    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);
}
