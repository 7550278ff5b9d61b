package fm.welvilin.audio.radio.podcast.ui.play.episode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.di.component.AppComponent;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragment;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragmentTest;
import fm.welvilin.audiobook.radio.podcastz.R;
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
 * The player screen's playlist button puts the playing episode into the current playlist ("Play
 * later" while none is chosen); the playlist store holds it after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayerPlayLaterTest {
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
    public void thePlaylistButtonAddsThePlayingEpisodeToPlayLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        RootStore store = (RootStore) AppGraph.of(component).get(RootStore.class);
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e102").blockingGet();
        component.getEpisodePlayer().play(Collections.singletonList(episode), 0, 0L, false, "test", "test", 0);
        WelvilinNewPlayerActivityTest.await(() -> player.getPlaybackState() == 2);

        MiniPlayerFragmentTest.Screen host = Robolectric.buildActivity(MiniPlayerFragmentTest.Screen.class).setup().get();
        MiniPlayerFragment bar = new MiniPlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar, MiniPlayerFragment.Companion.getTAG()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        bar.requireView().findViewById(R.id.abg).performClick();
        WelvilinNewPlayerActivity screen = Robolectric.buildActivity(WelvilinNewPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WelvilinNewPlayerActivityTest.await(() -> screen.mMediaFragment.playerView instanceof WelvilinNewPlayerAudioView
                && episode.getEid().equals(((WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView).episode == null ? null
                        : ((WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView).episode.getEid()));
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.s2).performClick();
        WelvilinNewPlayerActivityTest.await(() -> store.getPlaylist().getEids("_default").contains("e102"));
        assertTrue(String.valueOf(store.getPlaylist().getEids("_default")), store.getPlaylist().getEids("_default").contains("e102"));
    }
}
