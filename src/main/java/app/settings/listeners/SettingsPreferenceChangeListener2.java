/*
 * Delegates changes to SettingsFragment.onPreferenceChangeOne. Returning false there makes Android
 * discard newValue, while true lets it be stored.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceChangeListener2 implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceChangeListener2(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        return presenter.onPreferenceChangeOne(preference, newValue);
    }
}
