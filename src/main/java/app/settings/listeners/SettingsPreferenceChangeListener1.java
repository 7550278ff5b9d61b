/*
 * Hands each preference change to SettingsFragment.onPreferenceChangeFive. Its returned boolean
 * tells Android whether to commit newValue to the preference.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceChangeListener1 implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceChangeListener1(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        return presenter.onPreferenceChangeFive(preference, newValue);
    }
}
