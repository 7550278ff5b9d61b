/*
 * Subscribes two channels, opens the Subscribed tab and clicks its share button. The share screen
 * is built from the route's intent, and the test unticks the row titled Morning Brief, sets a
 * title and shares. The link inside the resulting chooser is then parsed for the list id. That id
 * is read back from the server to check the title and that only c2 was posted.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Sharing subscriptions: from the Subscribed tab's share button, a channel unticked, the rest posted as a list. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsShareActivityTest {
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
    public void theSelectedSubscriptionsAreSharedAsAList() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // Both channels are subscribed before the tab is shown, so the tab has two rows.
        app.getComponent().getStoreHelper().subscribedStore().subscribeAll(Arrays.asList("c1", "c2"));
        ScreenHost.TabHost tab = ScreenHost.showTab(new MainSubscribedFragmentNew());
        ScreenHost.waitForText(tab, "Morning Brief");
        ScreenHost.waitForText(tab, "Code Hour");
        tab.findViewById(R.id.subscribed_share).performClick();
        // The share button starts the screen through a route; that intent is popped from the
        // application to build it.
        Intent route = shadowOf(app).getNextStartedActivity();
        ChannelsShareActivity screen = Robolectric.buildActivity(ChannelsShareActivity.class, route).setup().get();
        ScreenHost.waitForText(screen, "Morning Brief");
        List<String> texts = ScreenHost.waitForText(screen, "Code Hour");
        // Both rows start selected, shown as 2 selected; the texts seen are the failure message.
        assertTrue(texts.toString(), texts.contains("Morning Brief") && texts.contains("2 selected"));
        // Only rows attached as children are searched; clicking the one titled Morning Brief
        // unticks it and leaves c2.
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            View row = screen.recyclerView.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            if (title != null && "Morning Brief".equals(title.getText().toString())) {
                row.performClick();
            }
        }
        // Popping it here leaves the chooser as the next started-for-result intent that the loop
        // below waits for.
        shadowOf(screen).getNextStartedActivityForResult(); // the route's own start
        screen.titleEdit.setText("Weekday picks");
        screen.shareButton.performClick();
        // Peeks without popping, for up to 50 rounds of settle(1) from the import test.
        for (int i = 0; i < 50 && shadowOf(screen).peekNextStartedActivityForResult() == null; i++) {
            ChannelsShareImportActivityTest.settle(1);
        }
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT carries
        // the link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Captures the text after cl/ up to a question mark or whitespace, so a link ending in
        // cl/ab12?x=1 gives ab12.
        Matcher id = Pattern.compile("cl/([^?\\s]+)").matcher(text);
        assertTrue(text, id.find());
        // The list is read back through the app's API object, blocking for its first reply.
        SharedChannelsInfo shared = app.getComponent().getDataManager().welvilinApi.getChannelShareList(id.group(1), 0, 10).blockingFirst().data;
        assertEquals("Weekday picks", shared.title);
        assertEquals(1, shared.channels.size());
        assertEquals("c2", shared.channels.get(0).getCid());
    }
}
