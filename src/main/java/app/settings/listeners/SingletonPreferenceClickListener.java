/*
 * Shared click listener holding no fields. It opens SettingsFragment.openAppLockSettings for the
 * clicked preference and always returns true as the handled state.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SingletonPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public static final SingletonPreferenceClickListener instance = new SingletonPreferenceClickListener();

    private SingletonPreferenceClickListener() {}

    @Override public boolean onPreferenceClick(Preference preference) {
        SettingsFragment.openAppLockSettings(preference);
        return true;
    }
}
