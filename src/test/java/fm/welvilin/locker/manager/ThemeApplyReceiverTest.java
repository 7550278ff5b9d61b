/*
 * Sends a theme app's apply broadcast and reads the app preferences to check the result. The
 * broadcast carries a package and title, and after the main looper runs the receiver must have
 * stored both and set "slp_enable". No server is used.
 */
package fm.welvilin.locker.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ui.AppPreferences;
import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;

/** A theme app's apply broadcast selects its lock screen theme and turns the lock screen player on. */
@RunWith(RobolectricTestRunner.class)
public class ThemeApplyReceiverTest {

    @Test
    public void applyBroadcastSelectsTheThemeAndEnablesTheLockScreenPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        // The two extras are the values expected under the two selected-theme keys below.
        app.sendBroadcast(new Intent("fm.welvilin.audiobook.radio.podcast.action.THEME_APPLY")
                .putExtra("theme_package", "com.example.theme.night")
                .putExtra("theme_package_title", "Night"));
        // Running the main looper delivers the broadcast, so the receiver has run before
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The preferences come from the application component's graph, the same object the
        // receiver's writes reach.
        AppPreferences preferences = (AppPreferences) AppGraph.of(ComponentLocator.getComponent()).get(AppPreferences.class);
        assertEquals("com.example.theme.night", preferences.getString("locker_theme_selected_pkg", ""));
        assertEquals("Night", preferences.getString("locker_theme_selected_pkg_title", ""));
        // The default is false, so only a stored true passes.
        assertTrue(preferences.getBoolean("slp_enable", false));
    }
}
