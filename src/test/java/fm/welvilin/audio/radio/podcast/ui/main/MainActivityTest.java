package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.community.MainCommunityFragment;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The program's start as Android runs it: the splash, the first-run pages and sign-in, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void firstRunGoesThroughWelcomeAndSignInToTheMainScreenWhoseTabsOpen() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        // First run: the launcher (MainActivity, its splash over it) hands over to the welcome pages.
        Activity welcome = device.launch();
        assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity);
        assertTrue(ProgramStart.texts(welcome).contains("Your podcasts, all in one place"));
        // Through the pages: intro, discover, picks, storage (not now), then the login page's sign-in.
        for (int id : new int[] {R.id.bottomButtonContainer, R.id.bottomButtonContainer, R.id.bottomButtonContainer,
                R.id.notNowView, R.id.loginButton}) {
            welcome.findViewById(id).performClick();
            device.settle();
        }
        Activity login = device.top();
        assertTrue(String.valueOf(login), login instanceof FullscreenLoginActivity);

        // The device sign-in ("and") logs in at the server; the welcome then ends on the main screen.
        login.findViewById(R.id.and).performClick();
        device.settle();
        assertTrue(login.isFinishing() && welcome.isFinishing());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /api/auth/login/v2 200")));

        // The sign-in opens the main screen on the Discover tab; each tab opens when it is clicked.
        Activity main = device.top();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.ats);
        SmartTabLayout tabs = main.findViewById(R.id.alp);
        MainActivity.MainPagerAdapter adapter = (MainActivity.MainPagerAdapter) pager.getAdapter();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(adapter.getFragment(0) instanceof FeaturedFragment);
        Class<?>[] screens = {MainCommunityFragment.class, MainSubscribedFragmentNew.class, PersonalFragment.class, FeaturedFragment.class};
        for (int i = 0; i < 4; i++) {
            int tab = (i + 1) % 4;
            tabs.getTabAt(tab).performClick();
            device.settle();
            assertEquals(tab, pager.getCurrentItem());
            Fragment shown = adapter.getFragment(tab);
            assertTrue(String.valueOf(shown), screens[i].isInstance(shown) && shown.isResumed() && shown.getView().isShown());
        }
    }
}
