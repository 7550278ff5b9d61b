/*
 * Drives the full player screen, reached by tapping the mini player, and checks its playlist
 * button, favourite button, layout and next control against RootStore and WelviLinPlayer.
 * openPlayer is the shared entry point: it hosts MiniPlayerFragment in
 * MiniPlayerFragmentTest.Screen, taps it, builds the screen from the started intent and waits
 * until the audio view holds the requested episode. Each test then acts on the screen and polls
 * the store or the player with WelvilinNewPlayerActivityTest.await. One server serves every test
 * in the class, so state it keeps from one test is seen by the tests after it.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import app.di.component.AppComponent;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragment;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragmentTest;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.util.Arrays;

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
 * The player screen's playlist button puts the playing episode into the current playlist ("Play
 * later" while none is chosen); the playlist store holds it after, and a second tap takes it out.
 * A favourite the store gains elsewhere shows on the open screen. The screen shows the episode and
 * its controls, follows the queue's next, and its favourite button stores the episode.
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

    /** Plays e102, opens the player screen from the mini player and waits until it shows e102. */
    static WelvilinNewPlayerActivity openPlayerOnE102(AppComponent component) throws Exception {
        return openPlayer(ProgramStart.play(component, "e102", false));
    }

    /** Opens the player screen from the mini player and waits until it shows the episode, which the player holds. */
    static WelvilinNewPlayerActivity openPlayer(Episode episode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host is the bare BaseActivity from MiniPlayerFragmentTest, so the bar is the only
        // thing added to its content.
        MiniPlayerFragmentTest.Screen host = Robolectric.buildActivity(MiniPlayerFragmentTest.Screen.class).setup().get();
        MiniPlayerFragment bar = new MiniPlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar, MiniPlayerFragment.Companion.getTAG()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping abg on the bar starts the player screen, whose intent is then taken from the
        // application.
        bar.requireView().findViewById(R.id.abg).performClick();
        WelvilinNewPlayerActivity screen = Robolectric.buildActivity(WelvilinNewPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the media fragment's view is the audio view and its episode's eid equals the
        // requested one. While that view has no episode yet, the ternary passes null, equals
        // returns false and the wait goes on.
        WelvilinNewPlayerActivityTest.await(() -> screen.mMediaFragment.playerView instanceof WelvilinNewPlayerAudioView
                && episode.getEid().equals(((WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView).episode == null ? null
                        : ((WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView).episode.getEid()));
        // A final idle runs any main-looper work still queued before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void thePlaylistButtonAddsThePlayingEpisodeToPlayLaterAndASecondTapTakesItOut() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // RootStore comes from the app graph; the test reads from it the playlist and favourites
        // that the screen changes.
        RootStore store = (RootStore) AppGraph.of(component).get(RootStore.class);
        WelvilinNewPlayerActivity screen = openPlayerOnE102(component);

        // After tapping s2, the episode must appear under the "_default" key of the store's
        // playlist.
        screen.findViewById(R.id.s2).performClick();
        WelvilinNewPlayerActivityTest.await(() -> store.getPlaylist().getEids("_default").contains("e102"));
        assertTrue(String.valueOf(store.getPlaylist().getEids("_default")), store.getPlaylist().getEids("_default").contains("e102"));

        // The button reads the playlist the store now holds; a second tap takes the episode out.
        WelvilinNewPlayerMediaView view = screen.mMediaFragment.playerView;
        // Waiting for the view's own playlist to contain e102 keeps the second tap from being made
        // before the view has seen the first.
        WelvilinNewPlayerActivityTest.await(() -> view.getCustomPlaylistEids().contains("e102"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.s2).performClick();
        // After the second tap, the wait is for e102 to be gone from "_default".
        WelvilinNewPlayerActivityTest.await(() -> !store.getPlaylist().getEids("_default").contains("e102"));
        assertFalse(String.valueOf(store.getPlaylist().getEids("_default")), store.getPlaylist().getEids("_default").contains("e102"));
    }

    @Test
    public void aFavouriteAddedElsewhereShowsOnTheOpenScreen() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        RootStore store = (RootStore) AppGraph.of(component).get(RootStore.class);
        WelvilinNewPlayerActivity screen = openPlayerOnE102(component);
        WelvilinNewPlayerAudioView view = (WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView;
        String notFavourite = screen.getString(R.string.at);
        String favourite = screen.getString(R.string.a9f);
        // The heart starts with its not-favourite description, string at, for e102.
        assertEquals(notFavourite, String.valueOf(view.favBtnImage.getContentDescription()));

        // Another screen (the episode page, a list's heart) makes e102 a favourite.
        StoreHelper storeHelper = (StoreHelper) AppGraph.of(component).get(StoreHelper.class);
        // The toggle goes through the favourite store rather than through the screen, so the view
        // has to pick it up from the store.
        storeHelper.getFavoriteStore().toggleEpisode(view.episode);
        // Both conditions share one wait: the records under key 1 must hold e102, and the view's
        // content description must have switched to a9f.
        WelvilinNewPlayerActivityTest.await(() -> store.getFavoritedRecords().getFids(1).contains("e102")
                && favourite.equals(String.valueOf(view.favBtnImage.getContentDescription())));
        assertTrue(store.getFavoritedRecords().getFids(1).contains("e102"));
        assertEquals(favourite, String.valueOf(view.favBtnImage.getContentDescription()));
    }

    @Test
    public void theScreenShowsTheTitleTimeBarAndPlayButton() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        WelvilinNewPlayerActivity screen = openPlayerOnE102(component);
        WelvilinNewPlayerAudioView view = (WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView;
        // Each of the three views must be shown, laid out with non-zero width and height, and have
        // a visible rectangle. The failure message names the view's resource entry.
        for (View shown : new View[]{view.episodeTitle, view.episodeTimeBar, view.btnPlay}) {
            assertTrue(screen.getResources().getResourceEntryName(shown.getId()) + " is not on the screen",
                    shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0 && shown.getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void nextShowsTheSecondQueuedEpisodeAndEnablesPrevious() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        // Queues e101 then e102, starting at index 0 from position 0, so e101 plays first and a
        // next entry exists.
        component.getEpisodePlayer().playEpisodesAt(Arrays.asList("e101", "e102"), 0, 0L, false, "test", "test");
        // hasNext confirms e102 is queued after e101, and playback state 2 is awaited before the
        // screen opens.
        WelvilinNewPlayerActivityTest.await(() -> player.hasNext() && player.getPlaybackState() == 2);
        // openPlayer waits for the player's current episode, which is e101 here.
        WelvilinNewPlayerAudioView view = (WelvilinNewPlayerAudioView) openPlayer((Episode) player.getCurrentEpisode()).mMediaFragment.playerView;
        // At the first queue entry, the previous control is disabled.
        assertFalse(view.mPreEpisode.isEnabled());

        view.mNextEpisode.performClick();
        // The expected title is loaded separately through EpisodeHelper.
        String second = component.getEpisodeHelper().loadEpisodeMaybe("e102").blockingGet().getTitle();
        // After next, the title must change to e102's and previous must become enabled, since e101
        // is now behind it.
        WelvilinNewPlayerActivityTest.await(() -> second.equals(view.episodeTitle.getText().toString()) && view.mPreEpisode.isEnabled());
        assertEquals(second, view.episodeTitle.getText().toString());
        assertTrue(view.mPreEpisode.isEnabled());
    }

    @Test
    public void theFavouriteButtonStoresTheEpisode() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        RootStore store = (RootStore) AppGraph.of(component).get(RootStore.class);
        // e101: another test here makes e102 a favourite, which the server keeps for the tests after it.
        WelvilinNewPlayerAudioView view = (WelvilinNewPlayerAudioView) openPlayer(ProgramStart.playE101(component, false)).mMediaFragment.playerView;

        // Tapping the heart must add e101 to the store's favourites under key 1.
        view.favBtnImage.performClick();
        WelvilinNewPlayerActivityTest.await(() -> store.getFavoritedRecords().getFids(1).contains("e101"));
        assertTrue(String.valueOf(store.getFavoritedRecords().getFids(1)), store.getFavoritedRecords().getFids(1).contains("e101"));
    }
}
