/*
 * Preference click listener that returns the result of SettingsFragment.onPreferenceClickThree,
 * which tells Android whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceClickCallback implements Preference.OnPreferenceClickListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceClickCallback(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        return presenter.onPreferenceClickThree(preference);
    }
}
