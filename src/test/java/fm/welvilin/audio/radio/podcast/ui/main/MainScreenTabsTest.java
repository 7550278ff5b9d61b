package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ScrollView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The main screen's tabs as a new user reaches them: the welcome pages, the device sign-in, then each tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTabsTest {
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

    /** The main screen after the first run (FirstRun.toMainScreen), on the given tab. */
    public static MainActivity mainScreenOn(ProgramStart.Device device, int tab) throws Exception {
        MainActivity main = FirstRun.toMainScreen(device);
        ((SmartTabLayout) main.findViewById(R.id.alp)).getTabAt(tab).performClick();
        device.settle();
        return main;
    }

    /** Seen on the screen: shown, and it and each view around it laid out with a size and not faded out. */
    public static boolean laidOutAndShown(View view) {
        boolean seen = view.isShown();
        for (View v = view; seen && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            seen = v.getWidth() > 0 && v.getHeight() > 0 && v.getAlpha() > 0;
        }
        return seen;
    }

    /** Personal: a re-tap of its tab, or back, takes its rows to the top; its Go Premium manages a subscriber's subscription. */
    @Test
    public void personalTabReTapAndBackTakeItsRowsToTheTop() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = mainScreenOn(device, 3);
        ScrollView rows = main.findViewById(R.id.personal_scroll);
        rows.scrollTo(0, 300);
        ((SmartTabLayout) main.findViewById(R.id.alp)).getTabAt(3).performClick();
        assertEquals(0, rows.getScrollY());

        rows.scrollTo(0, 300);
        main.onBackPressed();
        assertEquals(0, rows.getScrollY());
        assertFalse(main.isFinishing());

        // Go Premium opens the payment page; for a subscriber (a test's own markBought, the member's properties loaded), the store's subscriptions page
        main.findViewById(R.id.ad3).performClick();
        assertEquals("fm.welvilin.audio.radio.podcast.ui.iap.PaymentActivity",
                org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
        app.di.component.AppComponent c = ((fm.welvilin.audio.radio.podcast.app.WelviLinApplication) main.getApplication()).getComponent();
        server.markBought(c.getStoreState().getAccount().getUid(), "welvilin.premium.p1y.0420");
        c.getStoreState().transform(new app.store.reducers.account.UserPropertiesStateReducer.LoadUserPropertiesAction(c.getDataManager(), c.getAppPreferences())).subscribe();
        device.settle();
        main.findViewById(R.id.ad3).performClick();
        android.content.Intent store = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + main.getPackageName(), store.getDataString());
    }
}
