/*
 * Preference change listener that delegates to SettingsFragment.onPreferenceChangeFour. A true
 * result lets Android persist the new value; false keeps the old one.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceChangeCallback implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceChangeCallback(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        return presenter.onPreferenceChangeFour(preference, newValue);
    }
}
