package fm.welvilin.audio.radio.podcast.ui.personal.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import purchase.PurchaseReducer;
import standin.server.StandInServer;

/** Listening history: an episode whose position the player saved (as PlayerAppProxy.saveTrack does) is listed on the history page, and its delete takes it off. */
@RunWith(RobolectricTestRunner.class)
public class HistoryMoreActivityTest {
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

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void listsAPlayedEpisodeAndDeletesIt() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        episode.setPlayTime(30000L);
        component.getStoreHelper().getHistoryStore().upsert(episode);

        HistoryMoreActivity screen = Robolectric.buildActivity(HistoryMoreActivity.class).setup().get();
        await(() -> !screen.adapter.getData().isEmpty());
        assertEquals(1, screen.adapter.getData().size());
        assertEquals("e201", screen.adapter.getData().get(0).getEid());

        // The row's delete takes it off the history (the database records it as a deleted row).
        screen.deleteOne(null, screen.adapter.getData().get(0));
        await(() -> screen.adapter.getData().isEmpty());
        assertEquals(0, screen.adapter.getData().size());
    }

    static View locker(HistoryMoreActivity screen) {
        // the header is adapter position 0, the first history row 1
        RecyclerView.ViewHolder row = screen.mRecyclerView.findViewHolderForAdapterPosition(1);
        return row == null ? null : row.itemView.findViewById(R.id.image_view_locker);
    }

    /** A paid course's episode in the history shows the lock until its purchase list says it is bought. */
    @Test
    public void aBoughtCourseIsUnlockedInTheOpenHistory() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        LiveTestHost.signIn("hal");
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e501").blockingGet();
        episode.setPlayTime(30000L);
        component.getStoreHelper().getHistoryStore().upsert(episode);

        HistoryMoreActivity screen = Robolectric.buildActivity(HistoryMoreActivity.class).setup().get();
        await(() -> locker(screen) != null);
        assertEquals("e501", screen.adapter.getData().get(0).getEid());
        assertEquals(View.VISIBLE, locker(screen).getVisibility());

        // bought on the server, then the purchase list reloads as the app does after a purchase
        server.markBought(component.getStoreState().getAccount().getUid(), "welvilin.channel.c5");
        component.getStoreState().transform(new PurchaseReducer.PurchaseLoader(component.getDataManager(), component.getAppPreferences())).subscribe();
        await(() -> locker(screen) != null && locker(screen).getVisibility() == View.GONE);
        assertTrue(screen.adapter.purchasesListState.containsPurchase("welvilin.channel.c5"));
        assertEquals(View.GONE, locker(screen).getVisibility());
    }
}
