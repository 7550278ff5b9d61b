/*
 * Checks that a premium option opens the premium page with its plan prices, and that the option
 * stays locked after a tap on get_premium_now. Three subscription products are registered before
 * ChannelAdvancedOptionsActivity opens for channel "c1". The test taps the first option and builds
 * the payment page from the intent that tap started. Afterwards it signs in a member, marks a
 * purchase on the server, and loads the user's properties through the store while the page is
 * still open, then reads the icon's drawable. Every step is followed by idle, so main-thread and
 * background work settle before each check.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelAdvancedOptionsActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A premium option opens the premium page with its plans' prices; the store can't sell, so the option stays locked; a member's properties loaded later show the crown. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPageTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
        BillingClient.StandInStore.reset();
    }

    /**
     * Runs 20 rounds of 100 ms of looper time (2 s in all) with 20 ms of real sleep between
     * rounds, so background loads can post their results.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Taps the first child of option_layout and returns the activity that tap started, or null if
     * none. Taking the intent removes it from the recorded starts.
     */
    private static Intent tapPlayerSpeed(ChannelAdvancedOptionsActivity options) throws InterruptedException {
        ((ViewGroup) options.findViewById(R.id.option_layout)).getChildAt(0).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void premiumOptionShowsPlansAndStaysLocked() throws Exception {
        BillingClient.StandInStore.addProduct(new SkuDetails("welvilin.premium.p1m.0420", BillingClient.SkuType.SUBS, "$2.99", "P1M", ""));
        BillingClient.StandInStore.addProduct(new SkuDetails("welvilin.premium.p3m.0420", BillingClient.SkuType.SUBS, "$7.99", "P3M", ""));
        BillingClient.StandInStore.addProduct(new SkuDetails("welvilin.premium.p1y.0420", BillingClient.SkuType.SUBS, "$19.99", "P1Y", "P1W"));
        // The options page reads the channel id from the "cid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelAdvancedOptionsActivity.class).putExtra("cid", "c1");
        ChannelAdvancedOptionsActivity options = Robolectric.buildActivity(ChannelAdvancedOptionsActivity.class, intent).setup().get();
        idle();
        Intent opened = tapPlayerSpeed(options);
        assertEquals(PaymentActivity.class.getName(), opened.getComponent().getClassName());

        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, opened).setup().get();
        idle();
        // Only the first page of view_pager is read; the monthly and three-month prices are found
        // inside it.
        ViewGroup plans = (ViewGroup) ((ViewGroup) page.findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals("$2.99", ((TextView) plans.findViewById(R.id.a9l)).getText().toString());
        assertEquals("$7.99", ((TextView) plans.findViewById(R.id.apk)).getText().toString());
        // The yearly price is checked only as part of tip_text, with contains, because the text
        // around it is not compared.
        assertEquals(true, ((TextView) page.findViewById(R.id.tip_text)).getText().toString().contains("$19.99"));

        page.findViewById(R.id.get_premium_now).performClick();
        idle();
        // Tapping the same option again after the buy attempt still opens the payment page, which
        // shows that no purchase went through.
        assertEquals(PaymentActivity.class.getName(), tapPlayerSpeed(options).getComponent().getClassName());

        // A member's properties, loaded while the page is open (it saw them loading first), show the premium crown
        fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost.signIn("premium-member");
        app.di.component.AppComponent c = ((fm.welvilin.audio.radio.podcast.app.WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        // Must follow signIn, so that the account's uid is the member's when the server records
        // the purchase for it.
        server.markBought(c.getStoreState().getAccount().getUid(), "welvilin.premium.p1y.0420");
        // subscribe starts the properties load without waiting for it, and the idle call that
        // follows lets it finish.
        c.getStoreState().transform(new app.store.reducers.account.UserPropertiesStateReducer.LoadUserPropertiesAction(c.getDataManager(), c.getAppPreferences())).subscribe();
        idle();
        // Robolectric's shadow records the resource id the drawable was made from, so the check
        // compares resource ids, not images.
        assertEquals(R.drawable.a_6, shadowOf(((android.widget.ImageView) page.findViewById(R.id.premium_icon)).getDrawable()).getCreatedFromResId());
    }
}
