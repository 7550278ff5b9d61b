/*
 * Checks AppPreferences, which reads and writes a named SharedPreferences file with the shared
 * StringLruCache.instance in front of it. setUp clears that cache so no value carries over between
 * tests. The tests write through one instance and read through another, write the file directly
 * behind the cache, and store an object as JSON.
 */
package app.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.cache2.StringLruCache;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StringLruCache.instance.evictAll();
    }

    @Test
    public void aWrittenValueReadsBackFromTheFileAndARemovedOneFallsBackToItsDefault() {
        AppPreferences prefs = new AppPreferences(context, "prefs");
        prefs.setLong("last_ignore_share_twitter", 42L);
        prefs.setString("ip_country", "de");
        // Evicting here makes the second instance read from the file, so the round trip shows the
        // values were persisted and not only cached.
        StringLruCache.instance.evictAll();

        AppPreferences again = new AppPreferences(context, "prefs");
        assertEquals(42L, again.getLong("last_ignore_share_twitter", -1L));
        assertEquals("de", again.getString("ip_country", ""));

        again.removePref("ip_country");
        // Removing through the second instance also clears what the first one reads, since both
        // use the same file and the same cache.
        assertEquals("", prefs.getString("ip_country", ""));
        assertEquals("de", context.getSharedPreferences("other", 0).getString("ip_country", "de"));
    }

    @Test
    public void theCachedValueWinsOverTheFileUntilItIsWrittenThroughThePreferences() {
        AppPreferences prefs = new AppPreferences(context, "prefs");
        prefs.setBoolean("pref_show_play_bar_close", true);
        // Writes false straight into the file, bypassing the cache. isShowPlayBarClose therefore
        // still returns the cached true until setBoolean updates both.
        prefs.preferences.edit().putBoolean("pref_show_play_bar_close", false).commit();
        assertTrue(prefs.isShowPlayBarClose());

        prefs.setBoolean("pref_show_play_bar_close", false);
        assertFalse(prefs.isShowPlayBarClose());
    }

    @Test
    public void theTypedGettersReadTheKeysPreferencesManagerWrites() {
        AppPreferences prefs = new AppPreferences(context, "prefs");
        assertTrue(prefs.isShowEpisodesCover());
        assertFalse(prefs.isLockerThemeLiked("t1"));

        prefs.preferences.edit().putBoolean("pref_show_episodes_cover", false)
                .putBoolean("locker_theme_like_pkgt1", true).commit();
        assertFalse(prefs.isShowEpisodesCover());
        assertTrue(prefs.isLockerThemeLiked("t1"));
        assertFalse(prefs.isLockerThemeLiked("t2"));
    }

    @Test
    public void anObjectIsKeptAsJsonAndABrokenOneReadsAsNull() {
        AppPreferences prefs = new AppPreferences(context, "prefs");
        // put stores the map as JSON and get parses it back into the requested class. A string
        // that is not valid JSON yields null instead of throwing.
        prefs.put("_search_histories", Collections.singletonMap("q", "news"));
        assertEquals("news", prefs.get("_search_histories", Map.class).get("q"));

        prefs.setString("_search_histories", "{not json");
        assertNull(prefs.get("_search_histories", Map.class));
    }
}
