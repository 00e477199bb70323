/*
 * Replacement for top.srsea.lever.ui.Toasts (helper library, not served by any registry):
 * short toasts on the application context.
 */
package top.srsea.lever.ui;

import android.support.annotation.StringRes;
import android.widget.Toast;

import top.srsea.lever.Lever;

public final class Toasts {
    private final CharSequence text;

    private Toasts(CharSequence text) {
        this.text = text;
    }

    public static Toasts of(CharSequence text) {
        return new Toasts(text);
    }

    public static Toasts of(@StringRes int id) {
        return new Toasts(Lever.getContext().getText(id));
    }

    public void showShort() {
        Toast.makeText(Lever.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
