/*
 * Replacement for top.srsea.lever's boolean preference.
 */
package top.srsea.lever.pref;

public class BooleanPreference extends Preference<Boolean> {
    public BooleanPreference(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Boolean get() {
        return preferences().getBoolean(key, defaultValue);
    }

    @Override
    public void set(Boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
