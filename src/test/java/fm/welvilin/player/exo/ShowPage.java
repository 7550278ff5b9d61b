package fm.welvilin.player.exo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.host.ProgramStart;

/**
 * What the episode-end tests share: from the launcher through the first run to a show's page, on
 * Wi-Fi, and a tap on an episode row's cover there. The app keeps its database for the process, so
 * each of these tests has a class (a process) of its own.
 */
public final class ShowPage {
    private ShowPage() {
    }

    public static AppComponent component() {
        return ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Runs the main looper with the wall clock (the player plays in real time) until done, 30 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** From the launcher to the main screen, then the show's page opened as its rows open it, showing the title. */
    public static Activity open(ProgramStart.Device device, String cid, String title) throws Exception {
        FirstRun.toMainScreen(device);
        ProgramStart.onWifi(RuntimeEnvironment.getApplication());
        RouteLauncher.openChannelDetail(new Channel(cid), "", "", "");
        Activity show = device.settle();
        ScreenHost.waitForText(show, title);
        return show;
    }

    /** A tap on the cover of the episode row with that title. */
    public static void tapCover(Activity screen, String title) {
        View row = find(screen.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.image_view_cover).performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.text_view_title && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
