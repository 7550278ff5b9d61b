/*
 * Checks that an install from the "dt" campaign shows the brand page once after the first run's
 * welcome and sign-in, and that its button then leads to the main screen. The campaign preference
 * is set before the launch. The test taps through the welcome pages and registers a lifecycle
 * callback that collects each BrandActivity created. It then taps the sign-in and checks that
 * exactly one brand page was created, that it shows the privacy text and that the first-launch
 * flag is down. find locates the page's button, and after the click the test checks that the brand
 * page is finishing and the main screen is on top.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ui.AppPreferences;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The brand page: an install from the "dt" campaign shows it once, after the first run's welcome and sign-in; "Continue" goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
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
    public void dtCampaignFirstLaunchShowsTheBrandPageOnceThenTheMainScreen() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppGraph.of(app.getComponent()).provider(AppPreferences.class).get();
        // Set before the launch so the campaign is already stored when the app first starts.
        prefs.setString("pref_campaign_channel", "dt");

        ProgramStart.Device device = new ProgramStart.Device();
        Activity welcome = device.launch();
        assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity);
        // Three taps on bottomButtonContainer, then notNowView, then loginButton, each followed by
        // settle. This is FirstRun's path, stopped before the last tap so the callback can be
        // registered first.
        for (int id : new int[] {R.id.bottomButtonContainer, R.id.bottomButtonContainer, R.id.bottomButtonContainer,
                R.id.notNowView, R.id.loginButton}) {
            welcome.findViewById(id).performClick();
            device.settle();
        }
        List<Activity> brands = new ArrayList<>();
        // Registered before the sign-in tap, so only brand pages created from then on are counted.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof BrandActivity) brands.add(activity);
            }
        });
        device.top().findViewById(R.id.and).performClick();
        device.settle();

        // Signed in, the main screen starts again with the first-launch flag still up: the brand page opens over it,
        // once (the welcome's and the sign-in's starts of the main screen are one screen on a device: CLEAR_TOP|SINGLE_TOP;
        // the host starts each, and the second one finds the flag down).
        assertEquals(1, brands.size());
        Activity brand = brands.get(0);
        assertFalse(brand.isFinishing());
        assertTrue(((TextView) brand.findViewById(R.id.anq)).getText().toString().contains("Privacy Policy"));
        // The default of true is what an unset flag would return, so false shows the app wrote the
        // flag down.
        assertFalse(prefs.getBoolean("pref_first_launch", true));

        // The first Button in the subtree of uo is clicked; if there is none, find returns null
        // and the click fails.
        find(brand.findViewById(R.id.uo), Button.class).performClick();
        Activity main = device.settle();
        assertTrue(brand.isFinishing());
        // The count is still one, so the click did not open a second brand page.
        assertEquals(1, brands.size());
        assertTrue(String.valueOf(main), main instanceof MainActivity);
    }

    /** Only the creation is of interest. */
    abstract static class ActivityLifecycleCallbacksAdapter implements ActivityLifecycleCallbacks {
        /**
         * Empty bodies for every callback except onActivityCreated, which stays abstract so each
         * subclass must supply it.
         */
        public void onActivityStarted(Activity activity) {}
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        public void onActivityDestroyed(Activity activity) {}
    }

    /**
     * A depth-first search that returns the view itself if it matches, otherwise the first match
     * among its children in index order, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
