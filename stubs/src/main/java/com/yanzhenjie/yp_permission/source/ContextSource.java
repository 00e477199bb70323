/*
 * Replacement for the permission library's context source (com.yanzhenjie.yp_permission): starts from
 * an Activity for a result, from any other context as a new task.
 */
package com.yanzhenjie.yp_permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ContextSource extends Source {
    private final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }
}
