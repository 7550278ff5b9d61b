/*
 * Signs in, opens paid channel c5 through its route, and uses device.settle() to reach the
 * activity that each step starts. The lock is checked twice: after a buy attempt it stays locked,
 * and after markBought on the server and a purchase reload into the store it is gone. It shares
 * the server helpers with ScreenHost and the settle loop with ChannelDetailActivityTest.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.iap.PaymentActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import purchase.PurchaseReducer;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A paid channel's page opened by its route, signed in: its lock, the payment page, unpaid until bought. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPaymentRouteTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Signed in, c5's page opened by its route shows its lock, which opens the payment page; the buy ends unpaid, markBought unlocks. */
    @Test
    public void aPaidChannelOpenedByItsRouteLeadsToItsPaymentPage() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        ScreenHost.signIn("deep@example.com");
        RouteLauncher.openChannelDetail(new Channel("c5"), "", "", "");
        // The route starts the page through the app, so the activity is taken from settle and
        // cast.
        ChannelDetailActivity screen = (ChannelDetailActivity) device.settle();
        ScreenHost.waitForText(screen, "Deep Lessons");
        assertEquals(View.VISIBLE, screen.mCoverLocker.getVisibility());
        // On a locked channel, tapping the cover leads to the payment page.
        screen.mCover.performClick();
        Activity payment = device.settle();
        assertTrue(String.valueOf(payment), payment instanceof PaymentActivity);
        payment.findViewById(R.id.aa2).performClick();
        device.settle();
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // Nothing has been bought on the server, so the channel is still locked in the store's
        // download state.
        assertTrue(screen.mChannel.isChannelLock(component.getStoreState().getDownloadState()));

        server.markBought(component.getStoreState().getAccount().getUid(), "welvilin.channel.c5");
        // PurchaseLoader reloads the purchases into the store, and 30 rounds of settle then let
        // the page redraw its lock.
        component.getStoreState().transform(new PurchaseReducer.PurchaseLoader(component.getDataManager(), component.getAppPreferences())).subscribe();
        ChannelDetailActivityTest.settle(screen, 30);
        assertEquals(View.GONE, screen.mCoverLocker.getVisibility());
    }
}
