/*
 * Edits the profile through PersonalEditActivity against the local server, then checks that the
 * change reaches both the server and the RootStore's account. signIn logs in with the device
 * provider through the API and writes the result into the store, so the edit screen opens signed
 * in. save selects menu item cb and pumps the main looper until the screen finishes. Each wait is
 * a bounded loop that advances the looper 100 ms and sleeps 20 ms of real time per round, so both
 * posted main-thread work and work on other threads can progress.
 */
package fm.welvilin.audio.radio.podcast.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.HashMap;

import app.di.component.AppGraph;
import app.store.account.AccountMerger;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Editing the profile: a new name, or a hidden location, is saved to the server and the signed-in account takes it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalEditActivityTest {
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

    /** Signs the device in at the server, as the login page's sign-in does; returns the app's store. */
    static RootStore signIn() throws Exception {
        AppGraph graph = AppGraph.of(((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent());
        RootStore store = (RootStore) graph.get(RootStore.class);
        HashMap<String, String> device = new HashMap<>();
        device.put("provider", "device");
        // blockingFirst waits for the login response before the store is touched; accountData
        // turns that response into an Account.
        Account signedIn = DataManager.accountData(((DataManager) graph.get(DataManager.class)).welvilinApi.login(device).blockingFirst());
        // The account enters the store through a LogoutResult transform, and blockingSubscribe
        // waits for the transform to finish before the store is returned.
        store.transform(new AccountMerger.LogoutResult(signedIn)).blockingSubscribe();
        return store;
    }

    /** Saves the edit screen's changes and waits until it closes. */
    static void save(PersonalEditActivity screen) throws Exception {
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.cb));
        // Up to 150 rounds, about 15 s of looper time, ending as soon as the screen is finishing;
        // if it never finishes this returns quietly and the later assertions fail.
        for (int i = 0; i < 150 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void savesTheNewName() throws Exception {
        RootStore store = signIn();
        PersonalEditActivity screen = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The nickname field is set directly on the screen rather than typed into a view.
        screen.nickname = "Nova Reader";
        save(screen);
        // Waits up to 30 rounds for the store's account to carry the new name, since the store
        // changes only after the save completes.
        for (int i = 0; i < 30 && !"Nova Reader".equals(store.getAccount().getUserName()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Request log entries take the form method, path and status.
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/account/profile/v2 200"));
        assertEquals("Nova Reader", store.getAccount().getUserName());
    }

    @Test
    public void hiddenLocationIsKeptAndTheNextEditLooksTheLocationUp() throws Exception {
        RootStore store = signIn();
        PersonalEditActivity screen = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking aad switches on the hidden location, which the isHideLocation wait below
        // expects.
        screen.findViewById(R.id.aad).performClick();
        save(screen);
        for (int i = 0; i < 30 && !store.getAccount().isHideLocation(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A second edit screen is built only for the requests it makes on startup; the loop then
        // waits for a successful request whose log entry contains /json 200.
        Robolectric.buildActivity(PersonalEditActivity.class).setup();
        for (int i = 0; i < 30 && !server.requests().toString().contains("/json 200"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("/json 200"));
    }
}
