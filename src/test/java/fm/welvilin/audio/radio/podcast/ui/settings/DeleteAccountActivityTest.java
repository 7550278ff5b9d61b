/*
 * Robolectric tests of account deletion against a local server that the app finds through the
 * "welvilin.server" property. signInByEmail logs in through the login screen, and deleteFrom opens
 * the delete page from the linked-accounts page and submits it. One test checks that the server
 * loses the user and the app logs out. The other first links LINE, then checks that the delete
 * request is still logged after the bind request.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Deleting the account: signed in by e-mail, the user types the confirmation and taps delete. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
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
     * Each step is 100 ms of looper time plus a 20 ms real sleep for network threads; for example
     * idle(30) covers 3 s of looper time and at least 0.6 s of real time.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Signs in by e-mail as the login page does. */
    static RootStore signInByEmail() throws InterruptedException {
        Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get().findViewById(R.id.and).performClick();
        idle(30);
        // The second login screen gets the e-mail token as its "email" extra, which completes the
        // sign-in started by the click above.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), FullscreenLoginActivity.class).putExtra("email", "mail-token");
        Robolectric.buildActivity(FullscreenLoginActivity.class, back).setup();
        idle(30);
        // Returns the store taken from the application's graph, so tests can read the signed-in
        // account from it.
        return (RootStore) AppGraph.of(((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent()).get(RootStore.class);
    }

    /** The linked-accounts page's "Delete account" link, the user's name typed, delete tapped. */
    static void deleteFrom(LinkedAccountsActivity linked, RootStore store) throws InterruptedException {
        linked.findViewById(R.id.o3).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the intent the click started, so the page gets the same extras.
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.q9)).setText(store.getAccount().getUserName());
        screen.findViewById(R.id.m1).performClick();
        // 60 steps give the delete request 6 s of looper time to finish before the caller checks
        // the results.
        idle(60);
    }

    @Test
    public void typedConfirmationDeletesTheAccountAndLogsOut() throws Exception {
        RootStore store = signInByEmail();
        String uid = store.getAccount().getUid();
        // Both checks give the deletion something real to remove: an e-mail login, not a guest,
        // and a user the server knows.
        assertTrue(store.getAccount().isRealLogin() && server.hasUser(uid));

        // the linked-accounts page's "Delete account" link opens the page
        RouteLauncher.openRawPath("/app/login/accounts");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        deleteFrom(Robolectric.buildActivity(LinkedAccountsActivity.class, intent).setup().get(), store);

        assertTrue(server.requests().toString(), server.requests().contains("DELETE /api/auth/user 200"));
        assertFalse(server.hasUser(uid));
        // The app must be logged out as well as the server user being gone.
        assertFalse(store.getAccount().isLogin());
    }

    /** LINE linked first (the page fetches the profile again): the delete still carries the session. */
    @Test
    public void deletesTheAccountAfterALink() throws Exception {
        RootStore store = signInByEmail();
        RouteLauncher.openRawPath("/app/login/accounts");
        LinkedAccountsActivity linked = Robolectric.buildActivity(LinkedAccountsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((android.view.View) linked.findViewById(R.id.a88).getParent()).performClick();
        Intent login = shadowOf(linked).getNextStartedActivityForResult().intent;
        // Answers the login screen started for a result as if it returned OK with an access token,
        // which leads to the bind request.
        shadowOf(linked).receiveResult(login, android.app.Activity.RESULT_OK, new Intent().putExtra("access_token", "line-token"));
        idle(30);
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/auth/bind 200"));

        deleteFrom(linked, store);
        List<String> requests = server.requests();
        // lastIndexOf is -1 when a request is missing; for example a bind at index 5 and a delete
        // at index 9 pass, and a missing delete fails.
        assertTrue(requests.toString(), requests.lastIndexOf("DELETE /api/auth/user 200") > requests.lastIndexOf("POST /api/auth/bind 200"));
    }
}
