/*
 * Subscribes to c2 through the store and waits until the store state lists it. It then builds the
 * media service, registers the service's browser binder with the shadow application so a
 * MediaBrowserCompat can bind to it, and connects. The first child of the Waze subscriptions node
 * must be Code Hour, with a media id made of the waze_ prefix, the node id and the channel id.
 * That id goes to onPlayFromMediaId on the session's callback binder, and the test waits until the
 * player plays any episode of c2.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.service.WelviLinMediaServiceTest.await;
import static fm.welvilin.player.service.WelviLinMediaServiceTest.children;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaSession;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * Waze browses the media service for the subscribed channels; a channel it picks plays that channel's
 * episodes (MediaPreparer's waze_ media ids, the channel's episode list fetched from the server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WazeBrowsingTest {
    /**
     * Shared by the class; its root is published in the welvilin.server property until stopServer
     * clears it.
     */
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
    public void wazeListsTheSubscriptionsAndPlaysAPickedChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        component.getStoreHelper().subscribedStore().subscribeAll(Collections.singletonList("c2"));
        // subscribeAll returns before the store state shows c2, so the test waits for it before
        // browsing.
        await(() -> component.getStoreState().getSubscribedStatus().getCids().contains("c2"));

        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        ComponentName name = new ComponentName(app, WelviLinMediaService.class);
        // Robolectric's bindService connects only to components registered here; the binder is the
        // one the service returns for the MediaBrowserServiceCompat interface.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MediaBrowserCompat browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        await(browser::isConnected);

        // Only the first child is checked, because children returns as soon as any item arrives.
        MediaBrowserCompat.MediaItem channel = children(browser, "__WELVILIN_WAZE_BY_SUBSCRIPTIONS__").get(0);
        assertEquals("Code Hour", channel.getDescription().getTitle().toString());
        // Example: prefix waze_, node __WELVILIN_WAZE_BY_SUBSCRIPTIONS__ and cid c2, joined with
        // no separators.
        assertEquals("waze___WELVILIN_WAZE_BY_SUBSCRIPTIONS__c2", channel.getMediaId());

        // as in WelviLinMediaServiceTest: the test calls the session's callback binder as the system's session service does
        MediaSession session = (MediaSession) service.mediaSession.getMediaSession();
        new MediaSession.CallbackStub(session).onPlayFromMediaId(app.getPackageName(), 0, 0, channel.getMediaId(), null);
        WelviLinPlayer player = component.getWelviLinPlayer();
        // Checks the channel rather than a particular episode, so any of c2's episodes starting
        // satisfies the wait.
        await(() -> player.isPlaying() && "c2".equals(player.getCurrentEpisode().getCid()));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying());
        assertEquals("c2", player.getCurrentEpisode().getCid());
    }
}
