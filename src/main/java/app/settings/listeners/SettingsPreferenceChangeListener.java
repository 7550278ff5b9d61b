/*
 * Preference change listener that returns the result of onPreferenceChanged on the held
 * SettingsFragment; under the Android preference contract, the new value is kept only when this
 * returns true.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment fragment;

    public SettingsPreferenceChangeListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return this.fragment.onPreferenceChanged(preference, obj);
    }
}
