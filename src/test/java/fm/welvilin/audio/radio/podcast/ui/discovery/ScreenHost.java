package fm.welvilin.audio.radio.podcast.ui.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import app.store.account.AccountMerger;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * What the discovery and community tests share: the server stand-in started as ProgramStart
 * starts it, a screen launched under the real Application, the main looper run until the screen
 * shows a text, a tab fragment hosted in a BaseActivity as MainActivity's pager hosts it, and an
 * email sign-in as the login screen does it.
 */
public final class ScreenHost {
    private ScreenHost() {
    }

    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
        return server;
    }

    public static void stopServer(StandInServer server) {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    public static <A extends Activity> A launch(Class<A> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** A BaseActivity with one container, for a main tab's fragment. */
    public static class TabHost extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.custom);
            setContentView(container);
        }

        @Override
        public void injectActivity(ActivityComponent component) {
            component.inject(this);
        }
    }

    public static TabHost showTab(Fragment tab) {
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, tab).commitNow();
        return host;
    }

    /** Runs the main looper (the io threads answer meanwhile) until the screen shows text, up to 15 s; returns its texts. */
    public static List<String> waitForText(Activity screen, String text) throws InterruptedException {
        List<String> texts = ProgramStart.texts(screen);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(150);
            texts = ProgramStart.texts(screen);
        }
        return texts;
    }

    /** Signs in as the login screen does: the API's login, its account dispatched to the root store. */
    public static void signIn(String token) {
        HashMap<String, String> data = new HashMap<>();
        data.put("provider", "email");
        data.put("token", token);
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        app.getComponent().getStoreState().transform(new AccountMerger.LogoutResult(
                app.getComponent().getDataManager().welvilinApi.login(data).map(DataManager::accountData).blockingFirst())).subscribe();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
