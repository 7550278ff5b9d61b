/*
 * Each test builds WebViewActivity from the intent that a RouteLauncher call or an About-page
 * click put on the application's started-activity queue. It then inspects the web view's last
 * loaded address or calls the page's web view client directly. The tests cover the URLs built for
 * the thanks and about pages, a mailto link with no app to handle it, and the positive button of
 * the certificate-error dialog.
 */
package fm.welvilin.audio.radio.podcast.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.SslErrorHandler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.settings.AboutActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** The About page's "Special thanks" and privacy link open the in-app web page, which loads that page's address (the server stand-in's, under the setting). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Shared by the class-level hooks; the tests build URLs from its root.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // Must be set before any activity or RouteLauncher call reads the server address.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void loadsTheThanksAndAboutPagesFromAbout() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // openRawPath queues an intent, and getNextStartedActivity takes it off the queue for
        // buildActivity. Each later step takes the next queued intent the same way, so these calls
        // must run in this order.
        RouteLauncher.openRawPath("/app/about");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, app.getNextStartedActivity()).setup().get();
        about.findViewById(R.id.about_thanks).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, app.getNextStartedActivity()).setup().get();
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        // The thanks URL must start with the server root plus web/app/thanks.html and an hl
        // parameter.
        assertTrue(loaded, loaded.startsWith(server.root() + "web/app/thanks.html?hl="));
        // It must also carry a theme parameter; neither value is checked.
        assertTrue(loaded, loaded.contains("&theme="));
        assertEquals("Special thanks", page.getTitle().toString());

        // The privacy link opens the about page, served by the server stand-in under the setting.
        about.findViewById(R.id.acr).performClick();
        page = Robolectric.buildActivity(WebViewActivity.class, app.getNextStartedActivity()).setup().get();
        loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        // The privacy link's URL has theme as its first parameter on the about page.
        assertTrue(loaded, loaded.startsWith(server.root() + "web/app/about.html?theme="));
        // Fetches the loaded address over real HTTP from the StandInServer and checks the body,
        // showing the URL names a page the server serves.
        assertTrue(new String(new java.net.URL(loaded).openStream().readAllBytes()).contains("<h1>about</h1>"));
    }

    @Test
    public void aMailLinkOnAPageWithNoMailAppLeavesThePageOpen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RouteLauncher.openWebView(server.root() + "web/app/about.html", "About", "test");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, app.getNextStartedActivity()).setup().get();
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // as on a device.
        app.checkActivities(true); // no mail app is installed
        // A true return means the web view does not load the mailto address itself, even though no
        // app takes it.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.mWebView, "mailto:help@podwave.example"));
    }

    @Test
    public void aPageWithAnInvalidCertificateIsNotLoadedWhenTheUserTapsContinue() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RouteLauncher.openWebView(server.root() + "web/app/about.html", "About", "test");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, app.getNextStartedActivity()).setup().windowFocusChanged(true).get();
        // A one-element array lets the anonymous handler record the call, because locals captured
        // by an inner class must be effectively final.
        boolean[] proceeded = {false};
        page.webViewClient.onReceivedSslError(page.mWebView, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        }, null);
        // Clicks the positive button of the latest dialog, taken to be the one the SSL error
        // opened. proceed must not be called after this click.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertFalse(proceeded[0]);
    }
}
