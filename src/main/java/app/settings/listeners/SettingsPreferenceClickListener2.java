/*
 * Passes clicks to SettingsFragment.onPreferenceClickTwo and returns its boolean, which tells
 * Android whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SettingsPreferenceClickListener2 implements Preference.OnPreferenceClickListener {
    private final SettingsFragment presenter;

    public SettingsPreferenceClickListener2(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        return presenter.onPreferenceClickTwo(preference);
    }
}
