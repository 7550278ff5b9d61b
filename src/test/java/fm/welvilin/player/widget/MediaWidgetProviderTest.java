/*
 * Runs the app under Robolectric with a StandInServer started once for the class, and its root
 * stored in the welvilin.server system property until the class ends. The one test injects the
 * widget provider and hands bindService the media service's binder. It then checks the widget's
 * starting icon and plays an episode, polling until the widget shows the pause icon and the
 * episode title. Finally it taps the button and inspects the last service start the application
 * recorded.
 */
package fm.welvilin.player.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.SessionService;
import fm.welvilin.player.service.WelviLinMediaService;

import java.time.Duration;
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
 * A home-screen widget follows the player: once an episode plays, its button is the pause button,
 * and a tap on it sends the pause media button through the app's media-button receiver to the
 * media service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionService.Session.class, SessionService.Controller.class})
public class MediaWidgetProviderTest {
    // Shared by every test in the class: started before the first and stopped after the last.
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, since a system property outlives this class and would otherwise
        // point later classes in the same JVM at a stopped server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    // Reports which drawable resource the button's current drawable was created from, read through
    // Robolectric's drawable shadow, so icons are compared as resource ids rather than as images.
    static int shownIcon(View widget) {
        ImageView button = widget.findViewById(R.id.widget_play_pause);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    // Gives an empty string until the title view has been given text; the wait loop below checks
    // this together with the icon.
    static String shownTitle(View widget) {
        return ((TextView) widget.findViewById(R.id.widget_title)).getText().toString();
    }

    @Test
    public void aPlayingEpisodeGivesTheWidgetItsPauseButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // Robolectric makes the manifest's receivers before the application starts, Android after:
        // the widget provider gets its fields as Android's would.
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof MediaWidgetProvider) {
                component.inject((MediaWidgetProvider) receiver.broadcastReceiver);
            }
        }
        // The service is created here and its binder is registered for bindService, so app code
        // that binds to WelviLinMediaService with the media-browser action receives this
        // instance's binder.
        WelviLinMediaService service = Robolectric.buildService(WelviLinMediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WelviLinMediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MediaWidgetProvider.class, R.layout.widget_media);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        // Right after creation, before anything plays, the button shows the play icon.
        assertEquals(R.drawable.ic_widget_play, shownIcon(widget));

        // Loads the episode on this thread; blockingGet gives null if the Maybe completes empty.
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e101").blockingGet();
        component.getEpisodePlayer().play(Collections.singletonList(episode), 0, 0L, true, "test", "test", 0);
        // Playback state reaches the widget through other threads and main-looper messages, so
        // this allows up to 20 s of real time. Each pass runs main-looper tasks due within the
        // next 20 ms of Robolectric's clock, then sleeps 20 ms for the other threads. The icon and
        // the title are both awaited because they need not change together.
        long deadline = System.currentTimeMillis() + 20000;
        while ((shownIcon(widget) != R.drawable.ic_widget_pause || shownTitle(widget).isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(R.drawable.ic_widget_pause, shownIcon(widget));
        // the session's metadata reaches the widget: the playing episode's title
        assertEquals(episode.getTitle(), shownTitle(widget));

        // The click sends whatever the widget attached to the button; idle() then runs the
        // main-looper work that it queued.
        widget.findViewById(R.id.widget_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes one recorded start at a time, so this loop drains the
        // queue and keeps the newest, the one the click caused. If nothing was started, started
        // stays null and the next line throws a NullPointerException.
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals(Intent.ACTION_MEDIA_BUTTON, started.getAction());
        KeyEvent key = started.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, key.getKeyCode());
    }
}
