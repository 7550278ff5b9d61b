/*
 * Checks that the categories page, launched with country "us", lists the server's categories and
 * that a tap on a row starts CategoryChannelsActivity, which then asks the server for that
 * category's top channels. Robolectric records started activities instead of running them. The
 * test therefore takes the recorded intent and builds the next screen from it itself.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The categories page lists the server's categories; a tap on one opens its top channels. */
    @Test
    public void opensACategorysTopChannels() throws Exception {
        CategoryActivity screen = ScreenHost.launch(CategoryActivity.class, "country", "us");
        List<String> texts = ScreenHost.waitForText(screen, "Comedy");
        assertTrue(texts.toString(), texts.contains("Arts") && texts.contains("Comedy"));
        RecyclerView list = screen.findViewById(R$id.recyclerView);
        // Adapter position 1 is the second row. The channel checks below expect it to be Comedy
        // ("Laugh Track" shown, "Code Hour" not). The call gives null if that row has not been
        // laid out yet.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryChannelsActivity.class.getName(), next.getComponent().getClassName());
        CategoryChannelsActivity channels = Robolectric.buildActivity(CategoryChannelsActivity.class, next).setup().get();
        texts = ScreenHost.waitForText(channels, "Laugh Track");
        // Each entry in server.requests() is a method, path and status line. This exact string
        // shows that the channels page reached the v2 endpoint and got a 200.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/top_channels/v2 200"));
        assertTrue(texts.toString(), texts.contains("Laugh Track") && !texts.contains("Code Hour"));
    }
}
