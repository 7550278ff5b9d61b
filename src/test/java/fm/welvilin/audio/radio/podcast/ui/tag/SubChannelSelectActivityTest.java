/*
 * Follows the same flow as naming a new tag, but runs the picker. Two subscribed channels are
 * listed, both rows are clicked, and the picker is confirmed. Its recorded result is then handed
 * back to the tag screen. The tag screen is opened through RouteLauncher.openNewTag and built from
 * the intent it started, and the saved tag is checked in the root store.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A new tag's channels picked on the channel picker (/app/subChannels/select): the tag is saved with both. */
@RunWith(RobolectricTestRunner.class)
public class SubChannelSelectActivityTest {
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
     * Runs 20 fixed rounds, 2 s of looper time, with no exit condition.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void twoChannelsPickedAreSavedOnTheNewTag() throws Exception {
        // Both channels are subscribed first so the picker has rows to list.
        Application app = RuntimeEnvironment.getApplication();
        ((WelviLinApplication) app).getComponent().getStoreHelper().subscribe("c1", false);
        ((WelviLinApplication) app).getComponent().getStoreHelper().subscribe("c2", false);
        // The route starts NewTagActivity through the application; the intent is popped to build
        // it.
        RouteLauncher.openNewTag(null, null);
        NewTagActivity tag = Robolectric.buildActivity(NewTagActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        tag.findViewById(R.id.createTagContainer).performClick();
        idle();
        ((EditText) tag.findViewById(R.id.tag_name_edit)).setText("Late night");
        tag.findViewById(R.id.tag_name_done).performClick();
        idle();

        tag.findViewById(R.id.addChannels).performClick();
        // The picker is built from the very intent the tag screen started for result.
        Intent pick = shadowOf(tag).getNextStartedActivityForResult().intent;
        SubChannelSelectActivity picker = Robolectric.buildActivity(SubChannelSelectActivity.class, pick).setup().get();
        idle();
        // Measure and layout create the row holders before they are looked up.
        picker.mRecyclerView.measure(0, 0);
        picker.mRecyclerView.layout(0, 0, 1000, 2000);
        // Rows 1 and 2 are the two subscribed channels, clicked once each.
        for (int row = 1; row <= 2; row++) { // row 0 is the count header
            picker.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        picker.mConfirmButton.performClick();
        // The picker's recorded result code and intent are passed back against the pick intent,
        // linking the two activities by hand.
        shadowOf(tag).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        tag.findViewById(R.id.buttonConfirm).performClick();
        idle();

        // The tag is read back through the tag screen's root store, holding both ids.
        assertEquals(new HashSet<>(Arrays.asList("c1", "c2")), tag.getMRootStore().getRecordState().getCidsForTag("Late night"));
    }
}
