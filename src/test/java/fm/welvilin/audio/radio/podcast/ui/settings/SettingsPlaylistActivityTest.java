/*
 * One Robolectric test of renaming a playlist from its settings page. It creates the playlist
 * Road, opens PlaylistActivity by route, and uses menu item c7, which must start
 * SettingsPlaylistActivity for a result. After the rename dialog, the new name is checked in the
 * store, in the page title and in the page's RESULT_OK result. That result is then handed back to
 * the playlist page, which must finish. Store writes complete off the main thread, so until polls
 * between steps.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import standin.server.StandInServer;

/** A playlist's menu opens its settings page; renaming it there renames it in the store, and the playlist page, told the new name, closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPlaylistActivityTest {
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

    /** Runs the main looper until the state is reached (the store works on the io threads), 15 s at most. */
    static void until(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline);
    }

    @Test
    public void renamingThePlaylistStoresTheNewName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreHelper store = ((WelviLinApplication) app).getComponent().getStoreHelper();
        store.getPlaylistStore().createPlaylist("Road");
        // The playlist page is opened by name, so Road must be stored before it opens.
        until(() -> store.getAllPlaylistNames(app).contains("Road"));
        RouteLauncher.openPlaylist("Road");
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The R of the audiobook package is not imported here, so its id is written out in full.
        shadowOf(playlist).clickMenuItem(fm.welvilin.audiobook.radio.podcastz.R.id.c7);
        // Started for a result, so it is taken from the result queue and not from
        // getNextStartedActivity.
        ShadowActivity.IntentForResult opened = shadowOf(playlist).getNextStartedActivityForResult();
        assertEquals(SettingsPlaylistActivity.class.getName(), opened.intent.getComponent().getClassName());
        SettingsPlaylistActivity page = Robolectric.buildActivity(SettingsPlaylistActivity.class, opened.intent).setup().get();
        // Before the rename, the title must show the current name.
        assertEquals("Road", ((TextView) page.findViewById(R$id.playlist_name_title)).getText().toString());

        page.findViewById(R$id.change_playlist_name).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("Trip");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Waits for Trip to appear; that Road is gone is asserted afterwards.
        until(() -> store.getAllPlaylistNames(app).contains("Trip"));

        assertTrue(store.getAllPlaylistNames(app).toString(), store.getAllPlaylistNames(app).contains("Trip"));
        assertFalse(store.getAllPlaylistNames(app).contains("Road"));
        assertEquals("Trip", ((TextView) page.findViewById(R$id.playlist_name_title)).getText().toString());
        // The result Intent must carry the new name under the extra "name".
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Trip", result.getStringExtra("name"));

        // The result is delivered to the playlist page by hand, together with the Intent it was
        // started with, and the playlist must finish once it has the new name.
        shadowOf(playlist).receiveResult(opened.intent, shadowOf(page).getResultCode(), result);
        assertTrue(playlist.isFinishing());
    }
}
