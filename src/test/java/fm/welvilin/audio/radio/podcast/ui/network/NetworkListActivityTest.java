/*
 * Launches the networks page against the local server and waits for its rows. It then checks the
 * options menu: a PopupMenu supplies a Menu for onCreateOptionsMenu to fill, and selecting item cc
 * must start the search screen on tab 3.
 */
package fm.welvilin.audio.radio.podcast.ui.network;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkListActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The networks page lists each podcast network with its channel count; its menu's search opens the search page on Networks. */
    @Test
    public void listsTheNetworks() throws Exception {
        NetworkListActivity screen = ScreenHost.launch(NetworkListActivity.class);
        // waitForText returns the texts seen on screen once the given text appears, and the next
        // check reuses that list.
        List<String> texts = ScreenHost.waitForText(screen, "Harbor Media");
        assertTrue(texts.toString(), texts.contains("Northwind Audio") && texts.contains("Harbor Media"));
        // the menu's search opens the search page on its Networks tab
        android.view.Menu menu = new android.widget.PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        // The menu is filled and its item selected by direct calls on the activity, not through a
        // toolbar click.
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(fm.welvilin.audiobook.radio.podcastz.R.id.cc));
        android.content.Intent search = org.robolectric.Shadows.shadowOf(screen.getApplication()).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().endsWith(".SearchActivity"));
        // -1 is the default when the extra is missing, so a missing current_tab fails the check
        // instead of passing.
        org.junit.Assert.assertEquals(3, search.getIntExtra("current_tab", -1));
    }
}
