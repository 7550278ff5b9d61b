/*
 * Runs the app to its main screen, makes the signed-in device a member, and sets show c1's custom
 * speed and trim silence through the advanced options screen and its speed dialog. It then plays
 * episodes and reads the player's speed and skip-silence flag, with the RealTimeAudioTrack shadow
 * in place for the class. Every step waits with await, which fails the test when its condition
 * does not hold in time. The order matters: membership is loaded before the options, custom
 * settings are turned on before the speed is set, and the speed is stored before playback starts.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.di.component.AppComponent;
import app.store.reducers.account.UserPropertiesStateReducer;

import common.util.Preconditions2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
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
 * A show's custom playback settings (its advanced options, open to members): its episodes play with its speed
 * and trim silence, a change made while one plays applies at once, and another show's episode plays with the
 * app's own values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class ChannelCustomPlaybackTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Runs at most 300 rounds of 50 ms looper time plus a 20 ms sleep, then asserts the condition,
     * so a timeout fails right here.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aShowsCustomSpeedIsTakenWhenItsEpisodeStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirstRun.toMainScreen(new ProgramStart.Device());
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        // A member (the test's own purchase for the signed-in device).
        server.markBought(component.getStoreState().getAccount().getUid(), "welvilin.premium.p1y.0420");
        // subscribe() starts the load, and await then checks the store for the subscription.
        component.getStoreState().transform(new UserPropertiesStateReducer.LoadUserPropertiesAction(component.getDataManager(), component.getAppPreferences())).subscribe();
        await(() -> Preconditions2.hasSubscription(component.getStoreState().getUserProperties()));

        // c1's advanced options: custom settings on, then its speed 1.5x.
        Intent intent = new Intent(app, ChannelAdvancedOptionsActivity.class).putExtra("cid", "c1");
        ChannelAdvancedOptionsActivity options = Robolectric.buildActivity(ChannelAdvancedOptionsActivity.class, intent).setup().get();
        options.findViewById(R.id.custom_show_setting).findViewById(R.id.switch_new_subs).performClick();
        await(() -> component.getStoreState().getChannelSettings().get("c1") != null
                && component.getStoreState().getChannelSettings().get("c1").isCustomForThisShow());
        ((ViewGroup) options.findViewById(R.id.option_layout)).getChildAt(0).performClick();
        MaterialDialog speed = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) DialogCustomViewExtKt.getCustomView(speed).findViewById(R.id.seek_bar)).setProgress(10);
        // The positive button commits the value from the seek bar.
        DialogActionExtKt.getActionButton(speed, WhichButton.POSITIVE).performClick();
        // An exact comparison works here because 1.5 is exactly representable as a float.
        await(() -> component.getStoreState().getChannelSettings().get("c1").speed == 1.5f);

        // c1's episode starts at 1.5x; trim silence turned on while it plays applies at once.
        ProgramStart.onWifi(app);
        ProgramStart.play(component, "e101", true);
        // Compared with a tolerance because the value is read back from the player.
        await(() -> Math.abs(player.getSpeed() - 1.5f) < 0.001f);
        // option_layout_two is the trim silence row. It is switched on while e101 plays, so the
        // player must change without a restart.
        options.findViewById(R.id.option_layout_two).findViewById(R.id.switch_new_subs).performClick();
        await(player::isEnabledSkipSilence);

        // Another show's episode plays with the app's own values.
        ProgramStart.play(component, "e201", true);
        await(() -> Math.abs(player.getSpeed() - 1f) < 0.001f && !player.isEnabledSkipSilence());
    }
}
