/*
 * Checks the podcasts shown on the info tab of host 1002's live profile. The first test reaches
 * the profile by its route and takes the started intent. It checks the first cell's title and that
 * a tap opens the channel page for c2. The second test builds the profile directly and taps the
 * cell's subscribe area twice. Between and after taps it polls the app's RootStore until c2 is
 * added, then confirms the dialog and polls until c2 is removed. Both tests wait on
 * LiveTestHost.waitForText for "Code Hour" before touching the cells.
 */
package fm.welvilin.live.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.RouteLauncher;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * A host's podcasts on the info tab of the host's live profile (its own class: ARouter keeps the first Application of a
 * JVM, so a route is followed in a class's one test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePersonalPodcastsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // ScreenHost owns both starting and stopping this server.
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void showsTheHostsPodcastsWithTheirTitles() throws Exception {
        // Lin Harper (suid 1002) publishes Code Hour; her info tab lays her podcasts in a grid of R.integer.ci columns
        LiveTestHost.signIn("listener");
        // The route only records a started activity. The next line takes that intent so the screen
        // can be built from it.
        RouteLauncher.openLivePersonalInfo(1002);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LivePersonalActivity screen = Robolectric.buildActivity(LivePersonalActivity.class, intent).setup().get();
        // The podcasts section is found under R.id.abu; later lookups and the saved image are
        // scoped to it.
        View podcasts = screen.findViewById(R.id.abu);
        LiveTestHost.waitForText(podcasts, "Code Hour");
        ProgramStart.savePng(podcasts, new File("target/live-profile-podcasts.png"));
        // The grid's first child is the Code Hour cell, because that is the host's only podcast in
        // the test data.
        View cell = ((ViewGroup) podcasts.findViewById(R.id.recyclerView)).getChildAt(0);
        TextView title = cell.findViewById(ChannelRowIds.text_view_title);
        assertEquals("Code Hour", title.getText().toString());
        assertTrue("the title's width", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);

        cell.performClick(); // the channel's page
        Intent channel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), channel.getComponent().getClassName());
        // The channel travels as a Parcelable under the "data" extra. Its cid must be c2, the id
        // the subscribe test also checks.
        assertEquals("c2", ((Channel) channel.getParcelableExtra("data")).getCid());
    }

    @Test
    public void aCellsSubscribeButtonSubscribesAndAgainUnsubscribes() throws Exception {
        LiveTestHost.signIn("listener");
        // The profile is built straight from an intent, because routes are followed only once per
        // class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePersonalActivity.class).putExtra("suid", 1002);
        LivePersonalActivity screen = Robolectric.buildActivity(LivePersonalActivity.class, intent).setup().get();
        View podcasts = screen.findViewById(R.id.abu);
        LiveTestHost.waitForText(podcasts, "Code Hour");
        View cell = ((ViewGroup) podcasts.findViewById(R.id.recyclerView)).getChildAt(0);
        RootStore store = LiveTestHost.component().getStoreState();
        // Precondition: c2 starts out unsubscribed, so the later check proves the tap did it.
        assertFalse(store.getSubscribedStatus().getCids().contains("c2"));

        cell.findViewById(ChannelRowIds.frame_layout_container).performClick(); // its animation runs, then Code Hour is subscribed
        // Polls up to 30 rounds, each advancing the looper 100 ms and sleeping 50 ms. This leaves
        // time for the button's animation and the store update.
        for (int i = 0; i < 30 && !store.getSubscribedStatus().getCids().contains("c2"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // On failure the message shows the cids the store holds.
        assertTrue(store.getSubscribedStatus().getCids().toString(), store.getSubscribedStatus().getCids().contains("c2"));
        ProgramStart.savePng(podcasts, new File("target/live-profile-podcasts-subscribed.png"));

        // The 300 ms advance lets the button accept taps again. Without it the second tap can be
        // ignored and no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the button takes taps again
        cell.findViewById(ChannelRowIds.frame_layout_container).performClick(); // asks first, then unsubscribes
        // Idling lets the confirmation dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Same bounded poll as above, now waiting for c2 to leave the store.
        for (int i = 0; i < 30 && store.getSubscribedStatus().getCids().contains("c2"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(store.getSubscribedStatus().getCids().contains("c2"));
    }
}
