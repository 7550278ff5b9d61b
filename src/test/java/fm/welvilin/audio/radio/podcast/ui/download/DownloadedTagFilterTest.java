/*
 * Creates the tag Tech on channel c2 through the new-tag page, as a user would, then downloads an
 * episode of c2 and one of another channel. It opens the downloads page by its route and opens the
 * tag menu from the page's tag title. Choosing Tech must leave only the c2 episode listed and show
 * Tech as the tag title. The text helper, which finds a view by its text, is also used by
 * DownloadedTagDeleteTest.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.data.EpisodeDownloadController;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;
import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The downloads page's tag title opens its tag menu; a tag chosen there limits the page to the downloads of that tag's channels. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedTagFilterTest {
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

    /**
     * Same polling as DownloadedSortDeleteTest.until: 100 ms of main-looper time and 30 ms of
     * sleep per round, 20 s of wall time at most, then a last check as an assertion.
     */
    static void until(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(reached.getAsBoolean());
    }

    /** The shown view (the popup's rows too) whose text is this. */
    static View text(View v, String text) {
        // A depth-first search in child order, where a TextView matches when its text equals the
        // string. The first match found is returned, and null means no view in the tree matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Because the instanceof test sits in the loop condition, the loop runs zero times for a
        // view that is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTagChosenInTheMenuLimitsThePageToItsChannels() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        // a tag "Tech" on the channel c2, made as the new-tag page makes it
        NewTagActivity newTag = Robolectric.buildActivity(NewTagActivity.class).setup().get();
        // The create container is polled for rather than assumed present right after setup.
        until(() -> newTag.findViewById(R.id.createTagContainer) != null);
        newTag.findViewById(R.id.createTagContainer).performClick();
        until(() -> newTag.findViewById(R.id.tag_name_edit) != null);
        ((EditText) newTag.findViewById(R.id.tag_name_edit)).setText("Tech");
        newTag.findViewById(R.id.tag_name_done).performClick();
        // The naming step counts as done once the edit field is gone or no longer shown.
        until(() -> newTag.findViewById(R.id.tag_name_edit) == null || !newTag.findViewById(R.id.tag_name_edit).isShown());
        newTag.findViewById(R.id.addChannels).performClick();
        // The activity started for a result is answered directly with RESULT_OK and a
        // select_channel_list extra holding c2. The new-tag page thus gets c2 as the chosen
        // channel without any picker running.
        shadowOf(newTag).receiveResult(shadowOf(newTag).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_channel_list", new ArrayList<>(Arrays.asList("c2"))));
        // Lets the page handle the result before confirm is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        newTag.findViewById(R.id.buttonConfirm).performClick();
        RootStore store = (RootStore) graph.get(RootStore.class);
        // The tag must reach the store before the downloads page opens.
        until(() -> store.getRecordState().getCidsForTag("Tech").contains("c2"));

        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        EpisodeHelper helper = (EpisodeHelper) graph.get(EpisodeHelper.class);
        Episode tech = helper.loadEpisodeMaybe("e201").blockingGet();
        Episode news = helper.loadEpisodeMaybe("e101").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(tech, news), "test");

        RouteLauncher.openRawPath("/app/downloaded");
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> ProgramStart.texts(screen).containsAll(Arrays.asList(tech.getTitle(), news.getTitle())));

        screen.findViewById(R.id.tag_title_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the menu is the window added last
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews();
        // The search starts at the last added window, because the popup's rows are not part of the
        // activity's own view tree.
        View menu = text(windows.get(windows.size() - 1), "Tech");
        ((View) menu.getParent()).performClick(); // the tag's row
        // The filter is proved both ways: the c2 episode stays and the other channel's episode
        // goes.
        until(() -> ProgramStart.texts(screen).contains(tech.getTitle()) && !ProgramStart.texts(screen).contains(news.getTitle()));
        // The tag title must then read the chosen tag.
        assertEquals("Tech", ((TextView) screen.findViewById(R.id.tag_title_tv)).getText().toString());
    }
}
