/*
 * Stand-in for the store host's leak helper (com.xiaomi.miot.store.utils): drops the input method
 * manager's references to views of a closing screen.
 */
package com.xiaomi.miot.store.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class InputMethodManagerLeakUtils {
    private InputMethodManagerLeakUtils() {
    }

    public static void a(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(manager);
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(manager, null);
                }
            } catch (Exception | LinkageError ignored) {
                // not on this platform version
            }
        }
    }
}
