package fm.welvilin.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.locker.settings.LockerSettingActivity;
import fm.welvilin.locker.settings.LockerThemePreviewActivity;
import standin.server.StandInServer;

/** Lock screen settings: the theme picked and applied is kept, and the lock screen player opens on the playing episode. */
@RunWith(RobolectricTestRunner.class)
public class LockerPlayerActivityTest {
    /**
     * Shared by the class's test; it is started before the test and stopped after it.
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
     * Makes at most 300 rounds, each advancing the main looper 50 ms and sleeping 20 ms, so it
     * waits up to about 6 s of real time. If the condition is still false at the end, it fails the
     * test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appliedThemeIsKeptAndTheLockScreenPlayerShowsThePlayingEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // blockingGet waits for the lookup, so the episode object is ready before play is called.
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e101").blockingGet();
        component.getEpisodePlayer().play(Collections.singletonList(episode), 0, 0L, false, "test", "test", 0);
        // The player must reach this state before the locker is opened, because the final check
        // expects the locker to show this episode.
        await(() -> component.getWelviLinPlayer().getPlaybackState() == 2);

        LockerSettingActivity settings = Robolectric.buildActivity(LockerSettingActivity.class).setup().get();
        RecyclerView themes = settings.findViewById(R.id.aek);
        // Theme items load after setup, so the list is polled until it has a child to click.
        await(() -> themes.getChildCount() > 0);
        themes.getChildAt(0).performClick();
        // Clicking a theme starts the preview rather than applying it, and the intent is taken
        // from the shadow application's started-activity queue.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerThemePreviewActivity.class.getName(), preview.getComponent().getClassName());

        LockerThemePreviewActivity previewScreen = Robolectric.buildActivity(LockerThemePreviewActivity.class, preview).setup().get();
        // The click on R.id.bc is the step that the preferences check below treats as applying the
        // theme.
        previewScreen.findViewById(R.id.bc).performClick();
        // Advancing the main looper 2 s lets the work posted after the click run before
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first theme's package is the app's own, so that is the value stored under the
        // selected-theme key.
        assertEquals(app.getPackageName(), component.getAppPreferences().getString("locker_theme_selected_pkg", ""));

        // After the theme is applied, the next started activity must be the locker player.
        Intent locker = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerPlayerActivity.class.getName(), locker.getComponent().getClassName());
        LockerPlayerActivity screen = Robolectric.buildActivity(LockerPlayerActivity.class, locker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.rh must hold the title of e101, the episode started at the top.
        assertEquals(episode.getTitle(), ((TextView) screen.findViewById(R.id.rh)).getText().toString());
    }
}
