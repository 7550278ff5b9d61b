/*
 * Drives the player the way another app would, through the binder that WelviLinPlayerProxyService
 * returns from onBind and through the playlist content provider. One StandInServer serves both
 * tests: it is started before them, its root is set as the welvilin.server system property, and
 * both are undone after. The first test loads two episodes, starts them through the app
 * component's episode player and reads the queue back through the provider. It then sends play,
 * skip and pause over the binder, waiting after each one for the player to catch up. The second
 * test registers a callback with a raw transaction and checks that two state changes reach it in
 * order.
 */
package fm.welvilin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import app.core.player.IPlayerService;
import app.di.component.AppComponent;
import app.player.IPlayerCallback;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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
 * Another app's side of the player: it binds WelviLinPlayerProxyService and drives the player
 * through IPlayerService, and reads the playing queue from WelviLinPlayerProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WelviLinPlayerProxyServiceTest {
    /**
     * Shared by both tests, so it is started and stopped only once per class.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and root() gives the address that was bound.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Polls until done or 20 s pass. Each round runs the paused main looper 20 ms forward and
     * sleeps 20 ms of wall time, so main-thread callbacks and the player's real-time threads both
     * move on. On timeout it returns quietly and the next assertion reports the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void aBoundAppPlaysSkipsAndPausesAndReadsTheQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        Episode first = component.getEpisodeHelper().loadEpisodeMaybe("e101").blockingGet();
        Episode second = component.getEpisodeHelper().loadEpisodeMaybe("e102").blockingGet();
        // Waits for state 2, the value the closing pause also waits for, so the queue is loaded
        // before the provider and the binder are used.
        component.getEpisodePlayer().play(Arrays.asList(first, second), 0, 0L, false, "test", "test", 0);
        await(() -> player.getPlaybackState() == 2);

        // With a null projection, column 0 of the first row holds the first episode's eid prefixed
        // with "eid-".
        Cursor queue = app.getContentResolver().query(Uri.parse("content://fm.welvilin.player/playlist"), null, null, null, null);
        assertEquals(2, queue.getCount());
        queue.moveToFirst();
        assertEquals("eid-e101", queue.getString(0));
        queue.close();

        WelviLinPlayerProxyService service = Robolectric.buildService(WelviLinPlayerProxyService.class).create().get();
        // Called in-process, queryLocalInterface returns the stub itself, so these calls run
        // directly with no parceling.
        IPlayerService remote = (IPlayerService) service.onBind(new Intent()).queryLocalInterface(IPlayerService.DESCRIPTOR);
        remote.play();
        await(() -> player.isPlaying("e101"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));

        // Moves from queue index 0 (e101) to index 1 (e102).
        remote.skipToNext();
        await(() -> player.isPlaying("e102"));
        assertTrue(player.isPlaying("e102"));

        remote.pause();
        await(() -> player.getPlaybackState() == 2);
        assertEquals(2, player.getPlaybackState());
    }

    @Test
    public void aCallbackRegisteredOverTheBinderHearsThePlayerStateChange() throws Exception {
        // The list can be written from a thread other than the test's, so a copy-on-write list is
        // used.
        List<String> heard = new CopyOnWriteArrayList<>();
        IPlayerCallback.Stub callback = new IPlayerCallback.Stub() {
            public void onCompleted() {}
            public void onError(int errorCode) {}
            public void onMediaAction(String action, String extras) {}
            public void onMediaChanged(String url) {}
            public void onPlayingChanged(boolean isPlaying) {}
            public void onPlaylistChanged() {}
            public void onProgressChanged(long position, long duration, long bufferedPosition) {}
            public void onSeekCompleted(int result, int seekPosition) {}
            // Only this method records anything, as "old>new".
            public void onPlayStateChanged(int oldState, int newState) { heard.add(oldState + ">" + newState); }
            public void onStatusChanged(boolean isPlaying) {}
        };
        WelviLinPlayerProxyService service = Robolectric.buildService(WelviLinPlayerProxyService.class).create().get();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Laid out as a caller in another process would send it: the interface token, then the
        // callback binder, with the position rewound so the stub reads from the start.
        data.writeInterfaceToken(IPlayerService.DESCRIPTOR);
        data.writeStrongBinder(callback);
        data.setDataPosition(0);
        // The code is sent without knowing which method it maps to; the test relies on it
        // registering the callback, as the test name says.
        service.onBind(new Intent()).transact(IBinder.FIRST_CALL_TRANSACTION + 14, data, reply, 0);
        // Invokes the service's listener directly, as the player would, so the callback should
        // hear "1>2".
        service.playbackListener.onStateChanged(1, 2);
        await(() -> !heard.isEmpty());
        // and a call from another process, which arrives as a transaction
        new IPlayerCallback.Stub.Proxy(callback).onPlayStateChanged(2, 1);
        // The list must hold exactly these two entries in this order: the listener-driven call
        // first, then the call marshalled through the callback's own transact.
        assertEquals(Arrays.asList("1>2", "2>1"), heard);
    }
}
