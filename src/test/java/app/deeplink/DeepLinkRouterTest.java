/*
 * Starts a server for the class and points the app at it through the welvilin.server property. It
 * then hands DeepLinkRouter a channel web link, as MainActivity would. After the main looper runs,
 * the next started activity must be ChannelDetailActivity, with a Channel of cid c1 under the data
 * extra.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import standin.server.StandInServer;

/** Deep links: a channel's app link, handed to DeepLinkRouter as MainActivity hands it, opens that channel's page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void aChannelLinkOpensTheChannelPage() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        DeepLinkRouter router = app.getComponent().getDeepLinkRouter();
        assertTrue(router.handleUri(Uri.parse("https://www.audioapp.example/app/welvilin/feed/morning-brief-idc1"), "", "dl", "dl"));
        // handleUri has already returned true at this point. Idling the main looper lets any work
        // it posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChannelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", ((Channel) started.getParcelableExtra("data")).getCid());
    }
}
