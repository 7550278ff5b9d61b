/*
 * Preference change listener that returns the result of onAutoDeletePreferenceChange on the held
 * SettingsFragment; under the Android preference contract, the new value is kept only when this
 * returns true.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class AutoDeletePreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment fragment;

    public AutoDeletePreferenceChangeListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return this.fragment.onAutoDeletePreferenceChange(preference, obj);
    }
}
