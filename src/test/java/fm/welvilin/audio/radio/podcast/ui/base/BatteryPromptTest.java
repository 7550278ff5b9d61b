/*
 * Robolectric tests, with RealTimeAudioTrack as a shadow, that starting playback from a screen's
 * mini player shows the battery-optimisation snackbar. Each test marks the app as not exempt and
 * loads episode e101 paused, then opens a screen by its route and builds the started activity. It
 * presses the mini player's y5 view, accepts a mobile-data dialog if one is showing, and waits
 * until e101 plays and a snackbar is in the window. The favourites test also taps the snackbar's
 * action and checks the settings intent it starts. The topic detail test checks only the message.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.snackbar.Snackbar;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.FavoritesActivity;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * Playback started from a screen's mini player, with the app not exempt from battery optimisation:
 * the screen prompts with a snackbar over its player bar, whose action asks Android for the exemption.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class BatteryPromptTest {
    /**
     * Each test's requests go to this server through the welvilin.server property set beside it.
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
     * Polls done for up to 20 s of real time, advancing the looper 20 ms each round. At the
     * deadline it returns without failing, so callers assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search of the view tree that returns the first SnackbarLayout found. It returns
     * null when there is none, which callers read as not shown yet.
     */
    static Snackbar.SnackbarLayout findSnackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return (Snackbar.SnackbarLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Snackbar.SnackbarLayout found = findSnackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Loads an episode into the player (paused), for a screen's mini player to play. */
    static WelviLinPlayer loadEpisode(Application app) throws Exception {
        // The PowerManager shadow reports this package as not ignoring battery optimisations,
        // which is the case the snackbar prompts about.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        ProgramStart.playE101(component, false);
        return player;
    }

    /** Plays from the mini player the screen put at its foot; returns the snackbar shown then. */
    static Snackbar.SnackbarLayout playFromTheMiniPlayer(BaseActivity screen, WelviLinPlayer player) throws Exception {
        // The fragment is found by the tag in its companion object; a screen without a mini player
        // fails here with its name in the message.
        MiniPlayerFragment bar = (MiniPlayerFragment) screen.getSupportFragmentManager().findFragmentByTag(MiniPlayerFragment.Companion.getTAG());
        assertNotNull("no mini player on " + screen, bar);
        // The fragment's view may not exist yet right after setup, so the click waits for it.
        await(() -> bar.getView() != null);
        bar.requireView().findViewById(R.id.y5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On mobile data (Robolectric's network) the bar first asks before streaming, once a run.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing()) {
            DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        }
        // Both conditions are needed: playback can start before the snackbar is added, or the
        // reverse.
        await(() -> player.isPlaying("e101") && findSnackbar(screen.getWindow().getDecorView()) != null);
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));
        // Searched again because await keeps no result; null here means the wait timed out.
        return findSnackbar(screen.getWindow().getDecorView());
    }

    @Test
    public void playingFromTheMiniPlayerPromptsForTheBatteryExemption() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WelviLinPlayer player = loadEpisode(app);
        // The favourites page, opened by its route, has the mini bars at its foot.
        RouteLauncher.openRawPath("/app/favorite");
        // openRawPath only starts an activity, so the intent it started is turned into a screen
        // with Robolectric.
        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Snackbar.SnackbarLayout snack = playFromTheMiniPlayer(screen, player);
        assertNotNull("no snackbar shown", snack);
        TextView text = snack.findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar's message and action texts must match the R.string.bw and R.string.abe
        // resources.
        assertEquals(screen.getString(R.string.bw), text.getText().toString());
        TextView action = snack.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(screen.getString(R.string.abe), action.getText().toString());

        action.performClick();
        // The tap has to start exactly the standard request-exemption settings action, with a
        // package: URI naming this app.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertNotNull("the action started nothing", asked);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
    }

    /** A Kotlin screen (KtBaseActivity) finds its mini bars too, and prompts over them. */
    @Test
    public void aKotlinScreensMiniPlayerPromptsToo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WelviLinPlayer player = loadEpisode(app);
        // The topic screen is opened with a Topic for "technology" and built the same way from the
        // started intent.
        RouteLauncher.openTopicDetail(new Topic("technology", false, -1L, false, false));
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Snackbar.SnackbarLayout snack = playFromTheMiniPlayer(screen, player);
        assertNotNull("no snackbar shown", snack);
        assertEquals(screen.getString(R.string.bw), ((TextView) snack.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
