/*
 * Walks a first launch through the welcome screen into the full-screen login page. It then answers
 * the login page's started-for-result intent with an id_token extra, as the account picker would.
 * The test checks that the main screen is on top, the login page is finishing, the account is a
 * real login with a non-empty uid, and the login endpoint succeeded exactly once. settle follows
 * each click, so the next screen is in front before a view is looked up.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Signing in with Google on the first run's login page: the account picker's answer signs in at the server, and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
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

    @Test
    public void theGoogleButtonSignsIn() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        Activity welcome = device.launch();
        // bottomButtonContainer is clicked three times, then notNowView and loginButton; every id
        // is looked up on the first activity, so that screen must hold all of them.
        for (int id : new int[] {R.id.bottomButtonContainer, R.id.bottomButtonContainer, R.id.bottomButtonContainer,
                R.id.notNowView, R.id.loginButton}) {
            welcome.findViewById(id).performClick();
            device.settle();
        }
        // top returns the foremost activity once the clicks have settled.
        Activity login = device.top();
        assertTrue(String.valueOf(login), login instanceof FullscreenLoginActivity);

        // The Google button asks Google Sign-In for an account (an intent for a result, no screen of the app's).
        login.findViewById(R.id.v7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the for-result start instead of running it; null here would mean the
        // button started nothing.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(asked);
        // The account picker answers with the account's id token.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("id_token", "google-token-ada"));

        // settle returns the activity in front after the result has been handled.
        Activity main = device.settle();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(login.isFinishing());
        Account account = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getStoreState().getAccount();
        assertTrue(String.valueOf(account), account.isRealLogin());
        // Counting exact matches checks the login was sent once, neither skipped nor repeated.
        assertEquals(server.requests().toString(), 1, server.requests().stream().filter(r -> r.equals("POST /api/auth/login/v2 200")).count());
        assertFalse(account.getUid().isEmpty());
    }
}
