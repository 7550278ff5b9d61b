/*
 * Builds MeditationCategoryActivity directly with Robolectric and drives the mix through its
 * meditationManager. openSounds waits for the category pager and the first list, then registers
 * media info for each sound's url with ShadowMediaPlayer. engine reads a slot from the manager's
 * private engines array by reflection, giving access to its state and player. The tests check four
 * things. A tapped sound goes into slot 0, starts MeditationService and plays looping. Further
 * taps pause and resume the same MediaPlayer. A second sound takes slot 1 and plays its own url.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.player.MeditationEngine;
import fm.welvilin.meditation.utils.PlaybackState;
import fm.welvilin.meditation.service.MeditationService;
import standin.server.StandInServer;

/**
 * Mixing sounds: the categories come from the server; a tapped sound goes into the mix and its slot's
 * MediaPlayer plays the stand-in's sound (registered with ShadowMediaPlayer); a second tap pauses it, a third
 * resumes the same player.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationCategoryActivityTest {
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
     * Polls at most 300 rounds, each advancing the main looper 50 ms and sleeping 20 ms for
     * background work. That gives 15 s of looper time at most, after which the assert fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen, waits for the first category's sounds and gives each its media info. */
    static RecyclerView openSounds(MeditationCategoryActivity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager has an adapter with pages only once the categories have arrived from the
        // server.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // More than one child is required because the second test taps child 1.
            return list != null && list.getChildCount() > 1;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (MeditationMusic music : ((MeditationCategoryAdapter) list.getAdapter()).getData()) {
            // This must run before any tap, since each sound's url is loaded from its data source.
            // MediaInfo(60000, 100) gives a 60 s duration and a 100 ms preparation delay. The
            // delay is covered by await's 50 ms looper steps.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
        return list;
    }

    static MeditationEngine engine(MeditationCategoryActivity activity, int slot) {
        // Slot numbers here are the same indices that indexMusic reports for a sound in the mix.
        return ((MeditationEngine[]) ReflectionHelpers.getField(activity.meditationManager, "engines"))[slot];
    }

    @Test
    public void tapOnSoundPutsItIntoTheMixAndPlaysIt() throws Exception {
        MeditationCategoryActivity activity = Robolectric.buildActivity(MeditationCategoryActivity.class).setup().get();
        RecyclerView list = openSounds(activity);
        MeditationCategoryAdapter adapter = (MeditationCategoryAdapter) list.getAdapter();
        View first = list.getChildAt(0);
        first.performClick();
        await(() -> activity.meditationManager.isPlaying());
        assertEquals(0, activity.meditationManager.indexMusic(adapter.getData().get(0)));
        // getNextStartedService removes the record it returns, so a later call would not see this
        // start again.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(MeditationService.class.getName(), service.getComponent().getClassName());

        MeditationEngine engine = engine(activity, 0);
        // The engine's own state is awaited, because the manager reports playing before the
        // player's preparation delay has passed.
        await(() -> engine.getState().getState() == PlaybackState.PLAYING);
        // The private player field is read so that its shadow state and data source can be checked
        // directly.
        MediaPlayer player = ReflectionHelpers.getField(engine, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(DataSource.toDataSource(adapter.getData().get(0).url), shadowOf(player).getDataSource());

        // A tap on a sound already in the mix pauses its slot rather than adding it again.
        list.getChildAt(0).performClick();
        await(() -> engine.getState().getState() == PlaybackState.PAUSED);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertTrue(!activity.meditationManager.isPlaying());

        list.getChildAt(0).performClick();
        await(() -> engine.getState().getState() == PlaybackState.PLAYING);
        // The identity check shows that resume reuses the paused player instead of building a new
        // one.
        assertTrue(player == ReflectionHelpers.getField(engine, "player") && player.isPlaying());
    }

    /** A second tapped sound joins the mix in the next slot: both play, each its own url. */
    @Test
    public void secondTappedSoundPlaysBesideTheFirst() throws Exception {
        MeditationCategoryActivity activity = Robolectric.buildActivity(MeditationCategoryActivity.class).setup().get();
        RecyclerView list = openSounds(activity);
        MeditationCategoryAdapter adapter = (MeditationCategoryAdapter) list.getAdapter();
        list.getChildAt(0).performClick();
        await(() -> engine(activity, 0).getState().getState() == PlaybackState.PLAYING);
        list.getChildAt(1).performClick();
        await(() -> engine(activity, 1).getState().getState() == PlaybackState.PLAYING);
        assertEquals(0, activity.meditationManager.indexMusic(adapter.getData().get(0)));
        assertEquals(1, activity.meditationManager.indexMusic(adapter.getData().get(1)));
        // Slot i plays data item i because items 0 and 1 were tapped in that order.
        for (int slot = 0; slot < 2; slot++) {
            MediaPlayer player = ReflectionHelpers.getField(engine(activity, slot), "player");
            assertTrue(player.isPlaying());
            assertEquals(DataSource.toDataSource(adapter.getData().get(slot).url), shadowOf(player).getDataSource());
        }
    }
}
