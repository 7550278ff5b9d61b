/*
 * Stateless, shared instance that calls SettingsFragment.openHeadphoneSettings with the clicked
 * preference. It returns true every time, marking the click consumed.
 */
package app.settings.listeners;

import android.preference.Preference;

public class SingletonPreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public static final SingletonPreferenceClickHandler instance = new SingletonPreferenceClickHandler();

    private SingletonPreferenceClickHandler() {}

    @Override public boolean onPreferenceClick(Preference preference) {
        SettingsFragment.openHeadphoneSettings(preference);
        return true;
    }
}
