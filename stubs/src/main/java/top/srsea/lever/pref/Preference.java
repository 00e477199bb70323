/*
 * Replacement for top.srsea.lever's preference: one key with its default in the application's
 * default SharedPreferences.
 */
package top.srsea.lever.pref;

import android.content.Context;
import android.content.SharedPreferences;

import top.srsea.lever.Lever;

public abstract class Preference<T> {
    protected final String key;
    protected final T defaultValue;

    protected Preference(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    protected SharedPreferences preferences() {
        Context context = Lever.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public abstract T get();

    public abstract void set(T value);
}
