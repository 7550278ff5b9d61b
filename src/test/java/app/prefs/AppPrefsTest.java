/*
 * Tests AppPrefs against Robolectric's SharedPreferences. setUp empties AppPrefs.cache and calls
 * init with Runnable::run, so work handed to that executor runs on the calling thread before the
 * tests read.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Before
    public void setUp() {
        AppPrefs.cache.clear();
        AppPrefs.init(RuntimeEnvironment.getApplication(), Runnable::run);
    }

    @Test
    public void theCurrentEpisodeIsTheEidOfTheSavedEidAndPosition() {
        // With nothing saved, the eid is empty. The saved value is the eid and the position joined
        // by a comma, so "e42,15000" gives e42, while a value without the comma gives an empty
        // eid.
        assertEquals("", AppPrefs.getCurrentPlayingEid());
        AppPrefs.preferences.edit().putString("pref_welvilin_last_playing_episode_info", "e42,15000").commit();
        assertEquals("e42", AppPrefs.getCurrentPlayingEid());
        AppPrefs.preferences.edit().putString("pref_welvilin_last_playing_episode_info", "e42").commit();
        assertEquals("", AppPrefs.getCurrentPlayingEid());
    }

    @Test
    public void theSleepTimeChoiceAndThePlaybackModeAreKept() {
        AppPrefs.setSleepTimePosition(3);
        // Clearing the cache makes the read go to the stored preference, which shows the choice
        // was written and not only cached.
        AppPrefs.cache.clear();
        assertEquals(3, AppPrefs.getSleepTimePosition());

        // The write happens inside the subscriber, and the assertion right after it reads
        // pref_playback_mode directly from the preferences.
        AppPrefs.prefsObservable().subscribe(prefs -> AppPrefs.writePlaybackMode(2, prefs));
        assertEquals(2, AppPrefs.preferences.getInt("pref_playback_mode", 0));
    }
}
