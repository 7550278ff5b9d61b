/*
 * Checks AppUtils helpers: version comparison against the installed versionName, short count
 * formatting and set difference, creating a download directory, and parsing a deep link into a
 * DeepLinkInfo.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void anUpgradeIsNeededOnlyForAHigherVersionComparedPartByPart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager shadow sets the installed versionName, and getBaseVersionName drops
        // the -beta suffix. Parts are compared as numbers, so 5.10 is higher than 5.9, 5.9.0 is
        // not higher, and an empty string asks for no upgrade.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "5.9-beta";
        assertEquals("5.9", AppUtils.getBaseVersionName(context));
        assertTrue(AppUtils.needsUpgrade(context, "5.10"));
        assertFalse(AppUtils.needsUpgrade(context, "5.9.0"));
        assertFalse(AppUtils.needsUpgrade(context, ""));
    }

    @Test
    public void countsShortenAndChangedIdsAreThoseInOneSetOnly() {
        // 999 stays as it is, 1250 becomes 1.2K with one decimal, and 2000000 becomes 2M with no
        // trailing .0. The symmetric difference of {a,b} and {b,d} is {a,d}.
        assertEquals("999", AppUtils.formatCount(999));
        assertEquals("1.2K", AppUtils.formatCount(1250));
        assertEquals("2M", AppUtils.formatCount(2000000));
        assertEquals(new HashSet<>(Arrays.asList("a", "d")),
                AppUtils.symmetricDifference(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(Arrays.asList("b", "d"))));
    }

    @Test
    public void aDownloadPathCountsAsUsableWhenItsDirectoryCanBeWritten() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/sub");
        // isSmallFile creates the missing directory, as the isDirectory check confirms, and
        // rejects an empty path.
        assertTrue(AppUtils.isSmallFile(dir.getPath()));
        assertTrue(dir.isDirectory());
        assertFalse(AppUtils.isSmallFile(""));
    }

    @Test
    public void aContentLinkGivesItsTypeIdsActionAndQuery() {
        DeepLinkInfo info = AppUtils.parseDeepLink("https://host.example/ch/c1/ep/e9/play/service?country=de&auto_play=1&index=3", "push");
        assertEquals("episode", info.type);
        assertEquals("c1", info.channelId);
        assertEquals("e9", info.episodeId);
        assertEquals("/play/service", info.action);
        assertEquals("de", info.country);
        assertTrue(info.autoPlay);
        assertEquals(3, info.index);
        assertEquals("push", info.source);
        assertEquals("channel", AppUtils.parseDeepLink("welvilin://ch/c2", "web").type);
        assertEquals(null, AppUtils.parseDeepLink("", "web"));
    }
}
