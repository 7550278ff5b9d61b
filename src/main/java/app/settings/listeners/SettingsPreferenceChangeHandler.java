/*
 * Forwards a preference change to SettingsFragment.onPreferenceChangeThree. The fragment's boolean
 * decides whether Android saves newValue or keeps the stored value.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceChangeHandler(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        return presenter.onPreferenceChangeThree(preference, newValue);
    }
}
