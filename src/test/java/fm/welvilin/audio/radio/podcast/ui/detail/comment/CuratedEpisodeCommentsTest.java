/*
 * Takes the app through its first run, starts the curated list epl1 from the main screen and taps
 * the episode titled Markets and weather, which shows a dialog. A long press on the dialog's like
 * icon has to be handled and leave a toast with the app's string. The dialog's comment button then
 * opens the comments page, where the post text must be found in a row with a nonzero size. find
 * searches a view tree depth-first for the first TextView whose text equals the given string.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.comment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CuratedEpisodeCommentsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * Checks the view itself first, then each child in order, and returns the first match or null
     * when there is none. contentEquals compares the text as characters, so styled text still
     * matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** After the welcome: the curated list Fresh episodes, its e103 (a long press on its like icon hints "Add to favorites"), the comment button: the episode's post shows as a row. */
    @Test
    public void showsTheEpisodesCommentRow() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        Activity main = FirstRun.toMainScreen(device);
        main.startActivity(new Intent(main, FeaturedEpisodeListActivity.class).putExtra("id", "epl1"));
        Activity list = device.settle();
        ScreenHost.waitForText(list, "Markets and weather");
        // If find returned null here the click would throw, so the title has to be on screen after
        // the wait.
        find(list.getWindow().getDecorView(), "Markets and weather").performClick();
        device.settle();
        // a long press on the sheet's like icon tells what a tap does
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.drawer_like).performLongClick());
        // Idling the looper lets the toast appear before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(main.getString(R.string.at), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.drawer_comment).performClick();
        Activity comments = device.settle();
        ScreenHost.waitForText(comments, "New episode of Morning Brief is out! #podcasting");
        TextView row = find(comments.getWindow().getDecorView(), "New episode of Morning Brief is out! #podcasting");
        // Requiring isShown plus a nonzero height and width means the row has to be visible and
        // laid out, not just present in the tree.
        assertTrue(String.valueOf(row), row != null && row.isShown() && row.getHeight() > 0 && row.getWidth() > 0);
    }
}
