/*
 * Opens the networks list against the local server, clicks the row showing Harbor Media, and
 * checks that the started intent targets the network detail screen. The detail screen is then
 * built from that same intent, so the extras the list put on it reach the screen, and the test
 * waits for its channel list. Two recursive view-tree helpers support this: list finds the first
 * RecyclerView, and has tests whether a subtree holds a TextView with given text.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/** A tap on a network of the networks page opens its page, which lists the network's own channels. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDetailActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Depth-first search, the view itself included, returning the first RecyclerView in child
     * order, or null when the tree has none.
     */
    static RecyclerView list(android.view.View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so the
        // casts only run on ViewGroups.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean has(android.view.View v, String text) {
        // contentEquals compares character by character against the CharSequence, so styled or
        // spanned text still matches.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (has(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNetworksPageListsItsChannels() throws Exception {
        NetworkListActivity networks = ScreenHost.launch(NetworkListActivity.class);
        ScreenHost.waitForText(networks, "Harbor Media");
        RecyclerView rows = list(networks.getWindow().getDecorView());
        // Only rows currently laid out are searched, so Harbor Media must be on screen; every
        // matching row is clicked, not just the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (has(rows.getChildAt(i), "Harbor Media")) {
                rows.getChildAt(i).performClick();
            }
        }
        // Robolectric records started activities instead of launching them, so the test builds the
        // detail screen itself from the recorded intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetworkDetailActivity.class.getName(), opened.getComponent().getClassName());
        NetworkDetailActivity screen = Robolectric.buildActivity(NetworkDetailActivity.class, opened).setup().get();
        List<String> texts = ScreenHost.waitForText(screen, "Deep Lessons");
        // Request log entries end in their status code, so this requires a channels call for the
        // network that returned 200.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.contains("/network/channels") && r.endsWith(" 200")));
        assertTrue(texts.toString(), texts.contains("Code Hour") && texts.contains("Deep Lessons"));
        // Morning Brief must be absent, showing the screen lists the network's own channels rather
        // than every channel.
        assertFalse(texts.toString(), texts.contains("Morning Brief"));
    }
}
