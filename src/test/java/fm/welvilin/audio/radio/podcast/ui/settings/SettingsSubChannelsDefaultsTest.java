package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import standin.server.StandInServer;

/** The notifications page of each show's settings: the default's switch stores the global push, the reset puts every show back on the default. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSubChannelsDefaultsTest {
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

    /** Runs the main looper until the state is reached (the stores work on the io threads), 15 s at most. */
    static void until(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline);
    }

    /** Taps row `index` of the list in the dialog that is showing now. */
    static void pick(int index) {
        RecyclerView choices = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** The notifications page (a new-episode notification's settings link opens it for its show): the default's switch stores the global push, the reset puts every show back on the default. */
    @Test
    public void theDefaultSwitchAndTheResetOfTheNotificationsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreHelper store = ((WelviLinApplication) app).getComponent().getStoreHelper();
        store.subscribedStore().subscribeAll(Arrays.asList("c1", "c2"));
        until(() -> store.subscribedStatus().getCids().containsAll(Arrays.asList("c1", "c2")));
        ARouter.getInstance().build("/app/settings/channels").withInt("from", 1001).withString("cid", "c2")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        SettingsSubChannelsActivity screen = Robolectric.buildActivity(SettingsSubChannelsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(1001, screen.getAdapter().mode);
        until(() -> screen.getAdapter().getData().size() == 2);

        // c2's own push: on
        RecyclerView list = screen.findViewById(R$id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        int row = screen.getAdapter().getHeaderLayoutCount()
                + ("c2".equals(screen.getAdapter().getData().get(0).getCid()) ? 0 : 1);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        pick(1);
        until(() -> screen.dbHelper.getChannelSettings().get("c2") != null
                && screen.dbHelper.getChannelSettings().get("c2").getPushCount() == 1);
        assertEquals(1, screen.dbHelper.getChannelSettings().get("c2").getPushCount());

        // the default's switch flips the global push
        Switch toggle = screen.getAdapter().headerView.findViewById(R$id.switch_new_subs);
        int expected = toggle.isChecked() ? 0 : 1;
        screen.getAdapter().headerView.findViewById(R$id.switch_container).performClick();
        until(() -> screen.dbHelper.getSettings().getPushCount() == expected);
        assertEquals(expected, screen.dbHelper.getSettings().getPushCount());
        assertEquals(expected == 1, toggle.isChecked());

        // the reset, confirmed, puts c2's push back on the default (-1)
        screen.getAdapter().headerView.findViewById(R$id.resetView).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        until(() -> screen.dbHelper.getChannelSettings().get("c2").getPushCount() == -1);
        assertEquals(-1, screen.dbHelper.getChannelSettings().get("c2").getPushCount());
        assertTrue(screen.isReset);
    }
}
