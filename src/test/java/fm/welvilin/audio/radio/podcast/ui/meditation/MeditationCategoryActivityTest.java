package fm.welvilin.audio.radio.podcast.ui.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.service.MeditationService;
import standin.server.StandInServer;

/** Mixing sounds: the categories come from the server; a tapped sound goes into the mix and plays. */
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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tapOnSoundPutsItIntoTheMixAndPlaysIt() throws Exception {
        MeditationCategoryActivity activity = Robolectric.buildActivity(MeditationCategoryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View first = list.getChildAt(0);
        first.performClick();
        await(() -> activity.meditationManager.isPlaying());
        MeditationCategoryAdapter adapter = (MeditationCategoryAdapter) list.getAdapter();
        assertEquals(0, activity.meditationManager.indexMusic(adapter.getData().get(0)));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(MeditationService.class.getName(), service.getComponent().getClassName());
    }
}
