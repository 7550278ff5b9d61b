/*
 * Opens channel c1's settings page through its route, taps its tags row and builds the tags page
 * from the intent that tap started. The first tap on the add button asks for a subscription, which
 * the test confirms and waits for. After that, addTag opens the name editor fragment, types a name
 * and confirms it. Two tags are added and checked in the database, then one is tapped off and the
 * remaining tag is checked. Sorting the first result makes that check independent of the order the
 * database returns names in.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.Arrays;
import java.util.Collections;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.tag.EditChannelTagNameFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A channel's tags, picked on the page its settings' tags row opens: the tags added and removed there are stored. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingTagsActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The system picks a free port, and the server's root sits in the welvilin.server property
        // until stopServer clears it.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Gives about 2 s of main-looper time in 20 steps, with short real sleeps so that work posted
     * from other threads arrives.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The add button of the channel's tags opens the name editor; the name typed there is added. */
    private static void addTag(ChannelSettingTagsActivity screen, String name) throws InterruptedException {
        // addTag runs only after the subscription, so this tap opens the name editor rather than
        // the subscribe dialog.
        screen.tagBubbleTextView.addImageView.performClick();
        idle();
        // The editor is looked up by its fragment tag. The idle above lets the fragment
        // transaction run, so the fragment has a view by now.
        EditChannelTagNameFragment editor = (EditChannelTagNameFragment) screen.getSupportFragmentManager().findFragmentByTag("edit_tag_fragment");
        ((EditText) editor.getView().findViewById(R.id.tag_name_edit)).setText(name);
        // The done button adds the typed name, and the idle after it lets the write finish before
        // the database is read.
        editor.getView().findViewById(R.id.tag_name_done).performClick();
        idle();
    }

    @Test
    public void tagsAddedAndRemovedAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteLauncher.openChannelSettings("c1", false);
        ChannelSettingActivity settings = Robolectric.buildActivity(ChannelSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        settings.findViewById(R.id.channel_tags_row).performClick();
        // The tags page is built from the intent that the row's click started, the same way the
        // settings page was built.
        ChannelSettingTagsActivity screen = Robolectric.buildActivity(ChannelSettingTagsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();

        // Tags need a subscription: the add button asks first, and the dialog's confirm subscribes.
        screen.tagBubbleTextView.addImageView.performClick();
        // Confirming this dialog is what subscribes the channel, and tags can only be added after
        // that.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Waits up to 30 idle rounds until c1 appears in the page's selectedTags.
        for (int i = 0; i < 30 && !screen.selectedTags.contains("c1"); i++) idle(); // the subscription is async
        addTag(screen, "news");
        addTag(screen, "jazz");
        // Sorting makes the check hold whatever order the database gives: news and jazz become
        // jazz, news.
        assertEquals(Arrays.asList("jazz", "news"), sorted(screen.dbHelper.getRecordState().getTagNamesForCid("c1")));

        // A tap on one of the channel's tags takes it off the channel.
        for (int i = 0; i < screen.tagBubbleTextView.getChildCount(); i++) {
            // Only TextView children are compared by text, so any other child of the bubble view
            // is skipped.
            if (screen.tagBubbleTextView.getChildAt(i) instanceof TextView
                    && "news".equals(((TextView) screen.tagBubbleTextView.getChildAt(i)).getText().toString())) {
                screen.tagBubbleTextView.getChildAt(i).performClick();
            }
        }
        idle();
        // With news removed only one name is left, so no sorting is needed.
        assertEquals(Collections.singletonList("jazz"), screen.dbHelper.getRecordState().getTagNamesForCid("c1"));
    }

    /**
     * Sorts a copy, so the list that came back from the database is left unchanged.
     */
    private static java.util.List<String> sorted(java.util.List<String> names) {
        java.util.List<String> copy = new java.util.ArrayList<>(names);
        Collections.sort(copy);
        return copy;
    }
}
