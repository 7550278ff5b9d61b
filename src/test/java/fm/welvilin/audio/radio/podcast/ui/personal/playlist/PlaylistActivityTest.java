package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistSetting;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A playlist is deleted from its own page's menu; the store drops it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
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

    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    static List<String> names(PlaylistActivity screen) {
        List<String> names = new ArrayList<>();
        for (PlaylistSetting setting : screen.storeHelper.rootStore.getPlaylist().getAllSettings()) names.add(setting.getName());
        return names;
    }

    @Test
    public void deletesThePlaylistFromItsMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class).putExtra("name", "Commute");
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        screen.storeHelper.getPlaylistStore().createPlaylist("Commute");
        settle(20);
        assertTrue(names(screen).toString(), names(screen).contains("Commute"));
        shadowOf(screen).clickMenuItem(R.id.kz);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        settle(20);
        assertFalse(names(screen).toString(), names(screen).contains("Commute"));
    }
}
