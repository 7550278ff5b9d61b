/*
 * Preference change listener bound to one MaterialListPreference and its keys array. On each
 * change it passes that bound preference, the keys, and the preference and new value supplied by
 * the framework to SettingsFragment.onListPreferenceChange, and a false result keeps the old
 * value.
 */
package app.settings.listeners;

import android.preference.Preference;

import fm.welvilin.audio.radio.podcast.ui.views.preference.MaterialListPreference;

public final class ListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
   private final MaterialListPreference preference;
   private final String[] keys;

   public ListPreferenceChangeListener(SettingsFragment owner, MaterialListPreference preference, String[] keys) {

       super();
      this.preference = preference;
      this.keys = keys;
      this.owner = owner;

   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object obj) {
      return owner.onListPreferenceChange(this.preference, this.keys, preference, obj);
   }

   private final SettingsFragment owner;


}
