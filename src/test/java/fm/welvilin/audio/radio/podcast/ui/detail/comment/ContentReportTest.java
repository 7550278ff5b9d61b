/*
 * Opens channel c2's page through its route and waits until the server has answered the
 * report-reasons request and the page's report menu item is visible. It then reports the channel
 * with the first reason and checks the report the server recorded. Next it loads episode e201
 * through the app's graph, opens its details page and follows the comment button to the comments
 * page. There it opens a comment row's menu and reports that comment with the second reason. Both
 * reports are checked in the server's ordered list by type, target id and reason id.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/**
 * Reporting content: on a channel's page its menu's report sends the reason picked for the channel; from there an
 * episode's details open its comments, whose server-side comment is listed and reported through its row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentReportTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The system picks a free port, and its root sits in the welvilin.server property until
        // stopServer clears it.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Polls until done holds or 20 s of wall clock pass, advancing the looper 100 ms and sleeping
     * 25 ms each round. A final idle runs anything left posted. It never fails on a timeout; the
     * caller's next assertion does.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000L; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the reason at the position in the report dialog that shows last, and sends it. */
    static void pickReason(int position) throws InterruptedException {
        // The dialog is captured before the wait, so it is the report dialog that was latest when
        // this method was called.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView reasons = DialogListExtKt.getRecyclerView(dialog);
        // Row holders exist only once the list has been laid out, so the wait is for the holder at
        // that position.
        waitFor(() -> reasons.findViewHolderForAdapterPosition(position) != null);
        reasons.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The positive button sends the reason that was just picked.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void reportsAChannelAndAnEpisodesComment() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        RouteLauncher.openChannelDetail(new Channel("c2"), "", "", "");
        ChannelDetailActivity channelPage = Robolectric.buildActivity(ChannelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The report item is used only after the report reasons came back from the server with
        // status 200 and the menu exists and shows the item.
        waitFor(() -> server.requests().contains("GET /api/operation/report/constant/get 200") && channelPage.mMenu != null
                && channelPage.mMenu.findItem(R.id.ca).isVisible());
        // The assertion makes sure the menu click reached a handler.
        assertTrue(shadowOf(channelPage).clickMenuItem(R.id.ca));
        pickReason(0);
        waitFor(() -> server.reports().size() == 1);
        assertEquals(server.reports().toString(), "channel", server.reports().get(0).get("type"));
        assertEquals("c2", server.reports().get(0).get("target_id"));
        // Reason ids come from the server's list: position 0 was sent as id 1, and position 1
        // later is sent as id 2.
        assertEquals(1, server.reports().get(0).get("reason_id"));

        // The episode's details, then its comments.
        Episode episode = ((EpisodeHelper) AppGraph.of(app.getComponent()).get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        // The episode is loaded through the app's graph and blocked on, so the route gets a full
        // Episode for e201.
        RouteLauncher.openEpisodeDetail(episode);
        EpisodeDetailActivity details = Robolectric.buildActivity(EpisodeDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.episodeCommentView).performClick();
        // The comments page is started for a result, so its intent is read from that queue and the
        // activity is built by hand.
        Intent opened = shadowOf(details).getNextStartedActivityForResult().intent;
        EpisodePostsActivity comments = Robolectric.buildActivity(EpisodePostsActivity.class, opened).setup().get();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // A one-element array lets the lambda store the view it finds.
        View[] more = new View[1];
        // Waits for a row's more button that is shown on screen, and uses the first one the list
        // finds.
        waitFor(() -> (more[0] = list.findViewById(R.id.moreView)) != null && more[0].isShown());
        assertNotNull(server.requests().toString(), more[0]);
        more[0].performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.c9).isVisible());
        // The popup menu is driven through its listener, because a shadow popup is not clicked on
        // screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.c9));
        pickReason(1);
        waitFor(() -> server.reports().size() == 2);
        assertEquals(server.reports().toString(), "post", server.reports().get(1).get("type"));
        assertEquals("p2", server.reports().get(1).get("target_id"));
        // p2 and reason 2 follow from the comment row whose menu was opened and row 1 picked in
        // its dialog.
        assertEquals(2, server.reports().get(1).get("reason_id"));
    }
}
