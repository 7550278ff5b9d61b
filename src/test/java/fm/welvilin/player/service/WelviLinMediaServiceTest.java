/*
 * Connects a MediaBrowserCompat to the media service through a binder registered with the shadow
 * application. The first test walks the browse tree from __ROOT__ down to an episode and plays it
 * through the session's callback binder. The second returns from a channel to the subscriptions
 * and expects that list unchanged. The third stores 5000 ms skip lengths, checks the session's
 * custom rewind and forward actions, and expects forward to move the position from 0 to 5000. The
 * static await and children helpers here are imported by the other service tests in the package.
 */
package fm.welvilin.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * A media browser (Android Auto's, here the app's own package) connects to the media service,
 * browses the root, the subscriptions and a channel's episodes, and plays a browsed episode
 * through the media session (a controller's playFromMediaId); the session offers rewind and forward buttons
 * (custom actions) that jump by the lengths the player screen keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WelviLinMediaServiceTest {
    /**
     * Shared by all three tests; its root is published in the welvilin.server property until
     * stopServer clears it.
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

    /**
     * Polls done until it is true or 20 s pass. Each round advances the main looper by 20 ms of
     * its clock and sleeps 20 ms of real time, so both posted work and background threads
     * progress. It never throws on timeout; callers assert afterwards, so a timeout shows up as
     * that assertion failing. Example: a condition met after 100 ms of looper time is seen within
     * about five rounds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static List<MediaBrowserCompat.MediaItem> children(MediaBrowserCompat browser, String parentId) throws InterruptedException {
        // Filled by the callback below; the lambda in await reads the same list.
        List<MediaBrowserCompat.MediaItem> found = new ArrayList<>();
        // Each call subscribes with a new callback and does not unsubscribe afterwards.
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> items) {
                found.addAll(items);
            }
        });
        // Returns as soon as any items arrive, so a later delivery is not waited for; a parent
        // with no children makes this wait the full 20 s and return an empty list.
        await(() -> !found.isEmpty());
        return found;
    }

    @Test
    public void aBrowserBrowsesTheSubscriptionsAndPlaysAnEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // Subscribed before the service is built, and the wait makes the subscription visible in
        // the store state first.
        component.getStoreHelper().subscribedStore().subscribeAll(Collections.singletonList("c2"));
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
        // The root id the service gives on connect; browsing below starts from it.
        assertEquals("__ROOT__", browser.getRoot());

        // Only the first root child is checked, and it must be the Subscribed node.
        List<MediaBrowserCompat.MediaItem> root = children(browser, "__ROOT__");
        assertEquals("Subscribed", root.get(0).getDescription().getTitle().toString());
        List<MediaBrowserCompat.MediaItem> channels = children(browser, root.get(0).getMediaId());
        assertEquals("Code Hour", channels.get(0).getDescription().getTitle().toString());
        // Takes the first episode of the first channel, so that channel's episode list must be
        // non-empty.
        MediaBrowserCompat.MediaItem episode = children(browser, channels.get(0).getMediaId()).get(0);
        assertTrue(episode.isPlayable());

        // A controller's playFromMediaId reaches the session through the system's session service,
        // which Robolectric lacks: the test calls the session's callback binder as that service does.
        MediaSession session = (MediaSession) service.mediaSession.getMediaSession();
        // Passes the browsed item's media id unchanged; the wait below tests the player against
        // that same id, so the item's media id must equal the episode id.
        new MediaSession.CallbackStub(session).onPlayFromMediaId(app.getPackageName(), 0, 0, episode.getMediaId(), null);
        WelviLinPlayer player = component.getWelviLinPlayer();
        await(() -> player.isPlaying(episode.getMediaId()));
        assertTrue(episode.getMediaId() + " state " + player.getPlaybackState(), player.isPlaying(episode.getMediaId()));
    }

    /** Back from a channel's episodes, the browser lists the subscriptions again. */
    @Test
    public void aBrowserGoesBackFromAChannelToTheSubscriptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        ComponentName name = new ComponentName(app, WelviLinMediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MediaBrowserCompat browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        await(browser::isConnected);
        // Subscribed once the service runs: run after earlier tests, the app's start replaced a subscription made before it.
        component.getStoreHelper().subscribedStore().subscribeAll(Collections.singletonList("c2"));
        await(() -> component.getStoreState().getSubscribedStatus().getCids().contains("c2"));

        String subscriptions = children(browser, "__ROOT__").get(0).getMediaId();
        List<MediaBrowserCompat.MediaItem> channels = children(browser, subscriptions);
        // Visiting a channel first is the point of the test: the subscriptions are read again only
        // after it.
        assertTrue(children(browser, channels.get(0).getMediaId()).get(0).isPlayable());
        // Same parent id, asked again after the channel visit; exactly one item must come back, so
        // a list that grew or that holds the channel's episodes fails.
        List<MediaBrowserCompat.MediaItem> again = children(browser, subscriptions);
        assertEquals(1, again.size());
        assertEquals("Code Hour", again.get(0).getDescription().getTitle().toString());
    }

    @Test
    public void theSessionOffersRewindAndForwardThatJumpByTheStoredLengths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        WelviLinPlayer player = component.getWelviLinPlayer();
        ProgramStart.playE101(component, false);
        // The lengths as the player screen's skip-length dialog keeps them.
        component.getPrefs().setForwardTimeMs2(5000L);
        component.getPrefs().setRewindTimeMs2(5000L);

        List<String> offered = new ArrayList<>();
        // Read from the session's own controller, in the order the service put the actions into
        // the playback state.
        for (PlaybackStateCompat.CustomAction action : service.mediaSession.getController().getPlaybackState().getCustomActions()) {
            offered.add(action.getAction());
        }
        // Order is checked too: rewind must come before forward.
        assertEquals(List.of("fm.welvilin.player.action.rewind", "fm.welvilin.player.action.forward"), offered);

        // Android Auto's forward button: the session's custom action, as the system's session service hands it on.
        MediaSession session = (MediaSession) service.mediaSession.getMediaSession();
        // Forward carries no extras, so the jump length can come only from the stored preference.
        new MediaSession.CallbackStub(session).onCustomAction(app.getPackageName(), 0, 0, "fm.welvilin.player.action.forward", null);
        // The exact 5000 holds only if the position was 0 before the action and did not advance by
        // itself during this wait.
        await(() -> player.getCurrentPosition() > 0L);
        assertEquals(5000L, player.getCurrentPosition());
    }
}
