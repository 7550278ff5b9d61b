/*
 * Checks that a promo code entered on a paid channel's payment page is sent to the server, and
 * that the server's refusal shows as an error hint in the redeem dialog. The first test builds the
 * page directly from a channel fetched through DataManager. The second test opens it through
 * RouteLauncher, and also checks that an empty code sends no request and keeps the dialog open.
 * Both tests wait with await and find the dialog with dialog, because the page, the dialog's view
 * and the server reply all arrive after the click that asks for them.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A paid channel's payment page: a promo code goes to the server, whose refusal shows in the redeem dialog. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeDialogTest {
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
    }

    /**
     * Polls up to 300 rounds of 50 ms of looper time (at most 15 s) with 20 ms of real sleep
     * between rounds, and stops as soon as the condition holds. The final assert makes a timeout
     * fail here.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Looks through each fragment's child fragments first, then the fragment itself, and returns
     * the first PromoCodeDialog it finds. Only one level of nesting is searched, and it returns
     * null when there is no dialog.
     */
    static PromoCodeDialog dialog(PaymentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof PromoCodeDialog) {
                    return (PromoCodeDialog) child;
                }
            }
            if (fragment instanceof PromoCodeDialog) {
                return (PromoCodeDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void refusedPromoCodeShowsTheServersAnswer() throws Exception {
        DataManager dataManager = (DataManager) AppGraph.of(ComponentLocator.getComponent()).get(DataManager.class);
        // blockingFirst waits for the server's first answer for channel "c5".
        Channel paid = dataManager.welvilinApi.getChannel("c5", "").blockingFirst().data;
        // The page is built straight from these extras, without the router; the second test covers
        // the routed path.
        Intent intent = new Intent().putExtra("channel", paid).putExtra("from", "test");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The promo code view may appear only after the page's loads, so the test waits for it
        // before clicking.
        await(() -> activity.findViewById(R.id.ad3) != null);
        activity.findViewById(R.id.ad3).performClick();
        // The dialog fragment can exist before its view does, so the test waits for both.
        await(() -> dialog(activity) != null && dialog(activity).getView() != null);
        PromoCodeDialog dialog = dialog(activity);
        ((EditText) dialog.getView().findViewById(R.id.input)).setText("SPRING21");
        dialog.getView().findViewById(R.id.redeem).performClick();
        TextView hint = dialog.getView().findViewById(R.id.err_hint);
        // Both parts must hold: the server has seen the verify request, and the hint is visible.
        // String.valueOf turns a null request list into text instead of failing.
        await(() -> String.valueOf(server.requests()).contains("purchase/promocode/verify/v2") && hint.getVisibility() == View.VISIBLE);
        // The hint is compared with the app's string resource a81, not with a literal.
        assertEquals(activity.getString(R.string.a81), hint.getText().toString());
    }

    /** The page the channel page's lock opens (its route) offers the promo code; the server refuses a wrong code, the app an empty one. */
    @Test
    public void theRoutesPaymentPageOffersThePromoCode() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        DataManager dataManager = (DataManager) AppGraph.of(ComponentLocator.getComponent()).get(DataManager.class);
        RouteLauncher.openChannelPaymentDefault(dataManager.welvilinApi.getChannel("c5", "").blockingFirst().data);
        PaymentActivity activity = (PaymentActivity) device.settle();
        // isShown holds only when the view and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.ad3).isShown());
        activity.findViewById(R.id.ad3).performClick();
        await(() -> dialog(activity) != null && dialog(activity).getView() != null);
        View view = dialog(activity).getView();
        // The redeem click comes with the input still empty.
        view.findViewById(R.id.redeem).performClick();
        device.settle();
        // The empty code must neither reach the server nor close the dialog; the failure message
        // lists the requests the server saw.
        assertTrue(server.requests().toString(), !String.valueOf(server.requests()).contains("promocode/verify") && view.isShown());
        ((EditText) view.findViewById(R.id.input)).setText("WRONG1");
        view.findViewById(R.id.redeem).performClick();
        TextView hint = view.findViewById(R.id.err_hint);
        await(() -> String.valueOf(server.requests()).contains("purchase/promocode/verify/v2") && hint.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.a81), hint.getText().toString());
    }
}
