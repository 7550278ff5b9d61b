/*
 * Launches the welcome pages on a fresh device and checks that the first page's message view is
 * shown with a real height and that the animation image does not overlap it on screen.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The first welcome page's message is laid out, shown, and no card is drawn over it. */
    @Test
    public void theFirstPagesMessageIsNotCovered() throws Exception {
        Activity welcome = new ProgramStart.Device().launch();
        View message = welcome.findViewById(R.id.messageView);
        View card = welcome.findViewById(R.id.animationImageView);
        Rect text = new Rect();
        Rect over = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. The message must
        // have a visible area with height above 0, or the overlap check below would compare
        // against an empty rect.
        assertTrue(message.isShown() && message.getGlobalVisibleRect(text) && text.height() > 0);
        // The card fails the test only if it is shown, has a visible area, and that area
        // intersects the message's rect; the message prints both rects.
        assertFalse(text + " " + over, card.isShown() && card.getGlobalVisibleRect(over) && Rect.intersects(text, over));
    }
}
