/*
 * Checks that the studio, opened by route, shows the signed-in user's channel taken from the
 * server and, on its last tab, a draft read from the local store. The channel is created on the
 * server, and the draft is added through a RecordDraftReducer action, both before the studio
 * starts. The activity is built from the intent recorded for the route launch. The test waits for
 * the channel title, then switches the pager to its last page and waits for the draft title.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/** The studio, opened from the Personal tab: the user's channel from the server, then on its last tab a draft kept in the local database. */
@RunWith(RobolectricTestRunner.class)
public class QuaberiaActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void listsTheUsersChannelAndAStoredDraft() throws Exception {
        ScreenHost.signIn("ada@example.com");
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        Channel channel = new Channel();
        channel.setTitle("Ada's Garden Hour");
        // blockingFirst ensures the server holds the channel before the studio asks for the user's
        // channels.
        component.getDataManager().updateChannel(channel).blockingFirst();
        RecordDraftEntity draft = new RecordDraftEntity();
        draft.setTitle("Seedlings, take two");
        // The draft's audio path points into the cache directory; no file is written there,
        // because this test only checks that the draft is listed.
        draft.setAudioPath(new java.io.File(app.getCacheDir(), "draft.m4a").getPath());
        draft.setReleaseDate(new Date());
        // blockingSubscribe waits until the add action has been applied to the store, so the draft
        // exists before the studio opens.
        component.getStoreState().transform(new RecordDraftReducer.AddRecordDraftAction(component.getStore(), draft)).blockingSubscribe();

        RouteLauncher.openQuaberia(false, false);
        QuaberiaActivity screen = Robolectric.buildActivity(QuaberiaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> texts = ScreenHost.waitForText(screen, "Ada's Garden Hour");
        assertTrue(texts.toString(), texts.contains("Ada's Garden Hour"));
        // The last page is chosen as getCount() − 1, so it stays the last tab even if pages are
        // added before it.
        screen.mViewPager.setCurrentItem(screen.pagerAdapter.getCount() - 1);
        texts = ScreenHost.waitForText(screen, "Seedlings, take two");
        assertTrue(texts.toString(), texts.contains("Seedlings, take two"));
    }
}
