/*
 * Preference click listener that returns the result of handlePreferenceClick on the held
 * SettingsFragment, and that result tells the framework whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment fragment;

    public SettingsPreferenceClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handlePreferenceClick(preference);
    }
}
