/*
 * Drives NewTagActivity through naming a tag, starting the channel picker and confirming, without
 * ever running the picker. The picker's result is built by hand and delivered to the screen. Each
 * step is followed by idle, a fixed run of looper rounds. The test ends by checking that the
 * screen is finishing and that the root store holds both ids under the tag.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A new tag: named in the editor, channels picked on the channel picker, saved under the tag in the store. */
@RunWith(RobolectricTestRunner.class)
public class NewTagActivityTest {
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

    /**
     * Always runs 30 rounds, 3 s of looper time and about 0.6 s of sleep, with no exit condition;
     * work that needs longer is not waited for.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void namedTagWithPickedChannelsIsSaved() throws Exception {
        NewTagActivity screen = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        idle();

        // Clicking the create container comes before typing the name, which the done view then
        // confirms.
        screen.findViewById(R.id.createTagContainer).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.tag_name_edit)).setText("Morning");
        screen.findViewById(R.id.tag_name_done).performClick();
        idle();

        screen.findViewById(R.id.addChannels).performClick();
        // The picker's intent is popped as started for result; the hand-made result is matched to
        // it below.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        // The result carries c1 and c2 under select_channel_list.
        Intent picked = new Intent().putStringArrayListExtra("select_channel_list", new ArrayList<>(Arrays.asList("c1", "c2")));
        // receiveResult delivers RESULT_OK with that data to the screen as if the picker had
        // finished.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        idle();

        screen.findViewById(R.id.buttonConfirm).performClick();
        idle();

        assertTrue(screen.isFinishing());
        assertEquals(new java.util.HashSet<>(Arrays.asList("c1", "c2")), screen.getMRootStore().getRecordState().getCidsForTag("Morning"));
    }
}
