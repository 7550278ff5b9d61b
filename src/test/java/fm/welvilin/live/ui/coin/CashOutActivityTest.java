/*
 * Signs in as a host who opens a room, then as a fan who is given coins and sends one gift there,
 * then as the host again, so the host's diamonds come from that gift. The test then walks the UI
 * from the diamond page to the cash-out screen and picks a product. It adds an account through a
 * chain of dialogs and confirms. Finally it checks through the API that the diamond balance is
 * zero.
 */
package fm.welvilin.live.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashMap;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import standin.server.StandInServer;

/** Cash out, opened from the diamond page: a host with 10 diamonds from a gift adds a PayPal account and cashes out the 10-diamond product. */
@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {
    /**
     * Shared by the class-level hooks; the test also uses it to give coins.
     */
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

    @Test
    public void cashesOutTheDiamonds() throws Exception {
        // The host signs in first so that updateRoom creates the room under the host's account.
        LiveTestHost.signIn("cash-host");
        LiveDataManager live = LiveTestHost.component().getLiveData();
        String roomId = live.updateRoom("Cash Room", null, "en", "en", null, true, false, false, false).blockingFirst().getId();
        Account fan = LiveTestHost.signIn("cash-fan");
        // Gives the fan exactly the 10 coins that one gift with id 2 costs.
        server.giveCoins(fan.getUid(), 10);
        HashMap<String, Object> gift = new HashMap<>(); // a Star: 10 coins, 10 diamonds to the host
        gift.put("room_id", roomId);
        gift.put("gift_id", 2);
        gift.put("gift_count", 1);
        // Sent while the fan is signed in, so the fan pays and the host of roomId receives the
        // diamonds.
        live.liveApi.rewardGift(gift).blockingAwait();
        // Signs back in as the host, whose account the diamond and cash-out screens then use.
        LiveTestHost.signIn("cash-host");

        MyLiveDiamondActivity diamonds = Robolectric.buildActivity(MyLiveDiamondActivity.class).setup().get();
        diamonds.findViewById(R.id.cash_out).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), opened.getComponent().getClassName());
        CashOutActivity screen = Robolectric.buildActivity(CashOutActivity.class, opened).setup().get();
        // Waits up to 5 s for "$0.12" to show, then also requires the text "10" on the screen.
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "$0.12").contains("10"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // findViewByPosition returns null for rows that are not laid out, so this relies on
        // waitForText having run layout.
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Each click opens a new dialog, so getLatestDialog returns the one just opened; the steps
        // only work in this order.
        MaterialDialog cashOut = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogCustomViewExtKt.getCustomView(cashOut).findViewById(R.id.add_account).performClick();
        MaterialDialog paypal = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(paypal).setText("host@example.com");
        DialogActionExtKt.getActionButton(paypal, WhichButton.POSITIVE).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Each pass runs the main looper through waitForText. The loop ends when a dialog other
        // than the confirmation becomes the latest, or after 50 passes.
        for (int i = 0; i < 50 && done == confirm; i++) {
            LiveTestHost.waitForText(screen.getWindow().getDecorView(), "");
            done = (MaterialDialog) ShadowDialog.getLatestDialog();
        }
        assertTrue(done != confirm && done.isShowing());
        // Reads the balance straight from the API while the host is still signed in.
        assertEquals(0, live.welvilinApi.liveBalance().blockingFirst().data.getDiamondBalance());
    }
}
