package fm.welvilin.live.ui.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Browse live rooms: the rooms screen lists the server's open rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsActivityTest {
    /**
     * Shared by both tests, so both read the same server data.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void listsOpenRooms() throws Exception {
        LiveRoomsActivity screen = Robolectric.buildActivity(LiveRoomsActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        // Texts are cleared and collected again on every pass, so the list reflects only the
        // latest screen; at most 50 passes of 100 ms each, about 5 s in all.
        for (int i = 0; i < 50 && !texts.contains("Morning call-in"); i++) {
            Thread.sleep(100);
            // Results posted to the main looper are applied only when it runs, so the looper is
            // idled before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(screen.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.contains("Morning call-in"));
        // The adapter must hold exactly two rooms, which is all the server offers.
        assertEquals(2, screen.mAdapter.getData().size());
    }

    /** The header opens the language panel, which lists "all" and the server's languages (en, es), not the bundled ones. */
    @Test
    public void languagePanelListsTheServersLanguages() throws Exception {
        LiveRoomsActivity screen = Robolectric.buildActivity(LiveRoomsActivity.class).setup().get();
        screen.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.live_header_view).performClick();
        View panel = screen.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.recyclerView_languages);
        // "all" is read from string resources, so the check follows the screen's locale; the two
        // language names are literal.
        List<String> expected = java.util.Arrays.asList(screen.getString(fm.welvilin.audiobook.radio.podcastz.R.string.all), "English", "Español");
        List<String> texts = new ArrayList<>();
        // Both conditions are polled together, so a list that shows the server's languages but
        // still holds a bundled one keeps the loop waiting.
        for (int i = 0; i < 50 && !(texts.containsAll(expected) && !texts.contains("Português")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(panel, texts);
        }
        // isShown is true only if the panel and all its ancestors are visible.
        assertTrue(panel.isShown());
        // The collected texts are the failure message, so a failed run shows what the panel held.
        assertTrue(texts.toString(), texts.containsAll(expected) && !texts.contains("Português"));
    }

    /**
     * Walks the tree depth first, parent before children, and adds the text of every TextView and
     * TextView subclass. Visibility is not checked, so hidden views count as well.
     */
    static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
