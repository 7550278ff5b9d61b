/*
 * Preference click listener that returns the result of handleSubscriptionClick on the held
 * SettingsFragment, and that result tells the framework whether the click was handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class SubscriptionPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment fragment;

    public SubscriptionPreferenceClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handleSubscriptionClick(preference);
    }
}
