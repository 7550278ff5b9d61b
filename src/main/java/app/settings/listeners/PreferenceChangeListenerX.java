/*
 * Forwards each preference change and its proposed value to SettingsFragment.onPreferenceChangeX;
 * a false result keeps the old value.
 */
package app.settings.listeners;

import android.preference.Preference;

public final class PreferenceChangeListenerX implements Preference.OnPreferenceChangeListener {
   private final SettingsFragment owner;

   public PreferenceChangeListenerX(SettingsFragment owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object obj) {
      return owner.onPreferenceChangeX(preference, obj);
   }


}
