/*
 * Checks that a draft recorded in the studio can be uploaded as a replay. The server's
 * lv_upload_max_size remote config is set to 50 before any test. The test waits until the app sees
 * that value, then writes a 4096-byte audio file and adds a draft for it through the store. It
 * opens the studio's last page, taps the draft's row and picks menu item cj from the popup. Then
 * it fills in and saves the replay editor. Afterwards it lists the host's replays through the API
 * and looks for the new title. The static helpers walk view trees: find locates a view in a shown
 * list row, list and has search depth-first, and pick clicks a popup menu item.
 */
package fm.welvilin.live.ui.replays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A recorded draft in the studio, its menu's replay item: the replay editor uploads the recording, and the server lists it among the host's replays. */
@RunWith(RobolectricTestRunner.class)
public class ReplayUploadTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
        // Set once for the class; both wait helpers below expect exactly 50.
        server.setRemoteConfig("lv_upload_max_size", 50);
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Polls up to 15 s of wall time, each round advancing the looper 100 ms and sleeping 30 ms.
     * The final assertTrue makes a timeout fail the test.
     */
    public static void until(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(reached.getAsBoolean());
    }

    /** Waits until the app's remote config, which the drafts' size check reads, holds the server's upload limit (50 MB). */
    public static void awaitUploadLimit() throws InterruptedException {
        // The repository's remoteConfig field is null until set, so the poll checks for null
        // before reading the limit.
        app.config.remote.RemoteConfigRepository config = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getRemoteConfigRepository();
        until(() -> config.remoteConfig != null && config.remoteConfig.getLong("lv_upload_max_size") == 50);
    }

    /** The view with this id in the shown list row that shows the text. */
    public static View find(View v, int id, String text) {
        // Matches only a view that is a direct, shown child of a RecyclerView and holds the text
        // somewhere inside. The first match in depth-first order wins. If the row lacks the id,
        // the result is null and the search goes on.
        if (v.getParent() instanceof RecyclerView && v.isShown() && has(v, text)) {
            return v.findViewById(id);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first ListView in depth-first order, or null if the tree has none.
     */
    static android.widget.ListView list(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = list(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the item of the popup menu shown over the activity (a list in a window of its own). */
    public static void pick(android.app.Activity activity, int itemId) {
        // The popup is a window of its own, so its list is outside the activity's decor view.
        // Every root view registered with the activity's window manager is searched, for up to 5
        // s. If none is found, items stays null and the next loop throws.
        android.widget.ListView items = null;
        for (long deadline = System.currentTimeMillis() + 5_000; items == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews()) {
                // Keeps the first list found across the roots.
                items = items != null ? items : list(root);
            }
        }
        int position = 0;
        // Scans the adapter's MenuItems by id. An id that is not in the menu runs past the end and
        // throws.
        while (((android.view.MenuItem) items.getAdapter().getItem(position)).getItemId() != itemId) {
            position++;
        }
        // Passes the adapter's own view and item id, as a real tap on that row would.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, items.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean has(View v, String text) {
        // contentEquals compares any CharSequence, so styled text also matches.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (has(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDraftsRecordingIsUploadedAsAReplay() throws Exception {
        server.addLogin("email", "host-ada", "u1001");
        ScreenHost.signIn("host-ada");
        // Waits on the FirebaseRemoteConfig instance, which the drafts' size check reads, rather
        // than on the repository.
        until(() -> FirebaseRemoteConfig.getInstance().getLong("lv_upload_max_size") == 50);
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        File audio = new File(app.getCacheDir(), "talk.m4a");
        try (FileOutputStream out = new FileOutputStream(audio)) {
            // 4096 bytes gives the draft a non-empty recording well under the 50 limit.
            out.write(new byte[4096]);
        }
        RecordDraftEntity draft = new RecordDraftEntity();
        draft.setTitle("Evening talk");
        draft.setAudioPath(audio.getPath());
        draft.setReleaseDate(new Date());
        // blockingSubscribe makes the draft stored before the studio opens and reads its drafts.
        component.getStoreState().transform(new RecordDraftReducer.AddRecordDraftAction(component.getStore(), draft)).blockingSubscribe();

        RouteLauncher.openQuaberia(false, false);
        QuaberiaActivity studio = Robolectric.buildActivity(QuaberiaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The draft is listed on the pager's last page; the wait below confirms it appears there.
        studio.mViewPager.setCurrentItem(studio.pagerAdapter.getCount() - 1);
        ScreenHost.waitForText(studio, "Evening talk");
        // If no shown row has the title, find returns null and this call throws.
        find(studio.getWindow().getDecorView(), R.id.frame_layout_container, "Evening talk").performClick();
        // the draft's menu: its item cj, the replay editor
        pick(studio, R.id.cj);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveEditReplayInfoActivity.class.getName(), opened.getComponent().getClassName());

        LiveEditReplayInfoActivity editor = Robolectric.buildActivity(LiveEditReplayInfoActivity.class, opened).setup().get();
        ((EditText) editor.findViewById(R.id.name)).setText("Evening talk, live");
        ((EditText) editor.findViewById(R.id.des)).setText("Recorded in the studio.");
        editor.findViewById(R.id.updateLayout).performClick();
        // The editor finishing marks the upload and save as done.
        until(editor::isFinishing);
        // orElse(null) lets the next assertion fail with the server's request log instead of an
        // exception.
        Episode replay = component.getDataManager().welvilinApi.getMyReplays(0, 20, "desc").blockingFirst().data.episodeList.stream()
                .filter(e -> "Evening talk, live".equals(e.getTitle())).findFirst().orElse(null);
        assertTrue(server.requests().toString(), replay != null);
        assertEquals("Recorded in the studio.", replay.getDescription());
    }
}
