/*
 * Replacement for top.srsea.lever.common.Res (helper library, not served by any registry):
 * resource lookups on the application context.
 */
package top.srsea.lever.common;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import top.srsea.lever.Lever;

public final class Res {
    private Res() {
    }

    public static int color(@ColorRes int id) {
        return ContextCompat.getColor(Lever.getContext(), id);
    }

    public static String string(@StringRes int id) {
        return Lever.getContext().getString(id);
    }
}
