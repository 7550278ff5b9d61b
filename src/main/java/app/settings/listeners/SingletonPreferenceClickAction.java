/*
 * Single shared click listener with no state. It runs SettingsFragment.onPreferenceClickFour for
 * the clicked preference and always reports the click as handled.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SingletonPreferenceClickAction implements Preference.OnPreferenceClickListener {
    public static final SingletonPreferenceClickAction instance = new SingletonPreferenceClickAction();

    private SingletonPreferenceClickAction() {}

    @Override public boolean onPreferenceClick(Preference preference) {
        SettingsFragment.onPreferenceClickFour(preference);
        return true;
    }
}
