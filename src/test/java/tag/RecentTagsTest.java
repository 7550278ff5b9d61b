/*
 * Checks RecentTagsAction, which on construction records a tag in AppPreferences and exposes the
 * updated list in tags. A reused tag moves to the front without being duplicated. The list is read
 * back after the cache is emptied and the preferences reopened. Only the 20 newest of 25 tags are
 * kept, and an empty or null tag only reads the list.
 */
package tag;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache2.StringLruCache;
import app.core.ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class RecentTagsTest {
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // StringLruCache.instance is static and shared across tests, so it is emptied first to
        // keep values cached by an earlier test from leaking in.
        StringLruCache.instance.evictAll();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication(), "recent_tags_test");
    }

    @Test
    public void aUsedTagMovesToTheFrontOnceAndSurvivesARestart() {
        new RecentTags.RecentTagsAction(prefs, "news");
        new RecentTags.RecentTagsAction(prefs, "tech talk");
        List<String> tags = new RecentTags.RecentTagsAction(prefs, "news").tags;
        assertEquals(Arrays.asList("news", "tech talk"), tags);

        // Emptying the cache and opening a new AppPreferences makes the list come from stored
        // preferences, as after a restart.
        StringLruCache.instance.evictAll();
        AppPreferences again = new AppPreferences(RuntimeEnvironment.getApplication(), "recent_tags_test");
        assertEquals(Arrays.asList("news", "tech talk"), new RecentTags.RecentTagsAction(again, "").tags);
    }

    @Test
    public void onlyTheTwentyNewestTagsAreKept() {
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            new RecentTags.RecentTagsAction(prefs, "t" + i);
            // Built newest first: after t0 to t24 it runs t24, t23 and so on down to t0, and its
            // first 20 entries end at t5.
            expected.add(0, "t" + i);
        }
        List<String> tags = new RecentTags.RecentTagsAction(prefs, null).tags;
        assertEquals(expected.subList(0, 20), tags);
    }
}
