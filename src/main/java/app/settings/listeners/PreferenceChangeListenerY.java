/*
 * Forwards each preference change and its proposed value to SettingsFragment.onPreferenceChangeY;
 * a false result keeps the old value.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceChangeListenerY implements Preference.OnPreferenceChangeListener {
   private final SettingsFragment owner;

   public PreferenceChangeListenerY(SettingsFragment owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object obj) {
      return owner.onPreferenceChangeY(preference, obj);
   }


}
