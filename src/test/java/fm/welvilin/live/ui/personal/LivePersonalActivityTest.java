package fm.welvilin.live.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** Live profiles and follows: a host's profile opens with its tabs, its follow button follows the host on the server, its unfollow item unfollows. */
@RunWith(RobolectricTestRunner.class)
public class LivePersonalActivityTest {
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
    public void opensTheProfileAndFollows() throws Exception {
        LiveTestHost.signIn("fan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePersonalActivity.class).putExtra("suid", 1001);
        LivePersonalActivity screen = Robolectric.buildActivity(LivePersonalActivity.class, intent).setup().get();
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Community").contains("Community"));
        assertEquals("0", ((TextView) screen.findViewById(R.id.fansCount)).getText().toString());

        screen.findViewById(R.id.u0).performClick(); // follow_btn, under its short id
        LiveTestHost.waitForText(screen.findViewById(R.id.fansCount), "1");
        assertTrue(server.requests().contains("PUT /api/social/relation 200"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.fansCount)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.ch); // unfollow, confirmed in its dialog
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        LiveTestHost.waitForText(screen.findViewById(R.id.fansCount), "0");
        assertTrue(server.requests().contains("DELETE /api/social/relation 200"));
        assertEquals("0", ((TextView) screen.findViewById(R.id.fansCount)).getText().toString());
    }
}
