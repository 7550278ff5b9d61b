/*
 * Robolectric tests for the post editor: publishing a post, and hashtag suggestions as text is
 * appended and a suggestion is picked. Each test signs in and launches the screen through
 * ScreenHost against a server shared by the class. The suggestions helper empties the suggestion
 * adapter and then runs the main looper until new data arrives, so each assertion reads a list
 * produced for the current text and not one left from an earlier step.
 */
package fm.welvilin.audio.radio.podcast.ui.community.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CreateOrUpdatePostActivityTest {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A signed-in user writes a post and publishes it: the server takes it and the screen offers to share it. */
    @Test
    public void publishesAPost() throws Exception {
        ScreenHost.signIn("ada@example.com");
        CreateOrUpdatePostActivity screen = ScreenHost.launch(CreateOrUpdatePostActivity.class);
        ((EditText) screen.findViewById(R.id.content_edit)).setText("Listening to Code Hour today");
        screen.findViewById(R.id.menu_push_post).performClick();
        // Waits until the text of R.string.ac_ is on the screen; the list it returns is checked
        // below.
        List<String> texts = ScreenHost.waitForText(screen, screen.getString(R.string.ac_));
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/post/create 200"));
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.ac_)));
    }

    /** Each #tag typed in the post brings its suggestions, also after one suggested tag is picked. */
    @Test
    public void suggestsTagsForEachHashtag() throws Exception {
        ScreenHost.signIn("ada@example.com");
        CreateOrUpdatePostActivity screen = ScreenHost.launch(CreateOrUpdatePostActivity.class);
        EditText content = screen.findViewById(R.id.content_edit);
        content.append("Listening #pod");
        assertEquals("[podcasting]", suggestions(screen).toString());
        // Calls the adapter's click listener directly for position 0, the first suggestion, with a
        // null view instead of a tapped row.
        screen.getSuggestionAdapter().getOnItemClickListener().onItemClick(screen.getSuggestionAdapter(), null, 0);
        // Runs the main-thread work that is queued, so that the edited text is read only after the
        // pick has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.getText().toString(), content.getText().toString().contains("#podcasting"));

        // This tag follows one that was already replaced, so the suggestions must come from the
        // tag now being typed and not from the first one.
        content.append(" and #tech");
        assertEquals("[technology]", suggestions(screen).toString());
    }

    /** A suggestion picked with the caret inside the #tag that ends the text replaces that tag, the caret at the end. */
    @Test
    public void picksASuggestionForTheTagAtTheEnd() throws Exception {
        ScreenHost.signIn("ada@example.com");
        CreateOrUpdatePostActivity screen = ScreenHost.launch(CreateOrUpdatePostActivity.class);
        EditText content = screen.findViewById(R.id.content_edit);
        content.append("Listening #pod");
        // Lets the suggestions for the full text settle before the caret is moved.
        suggestions(screen);
        // In "Listening #pod" the '#' is at offset 10 and "pod" is at 11 to 13, so offset 13 puts
        // the caret between "po" and "d", inside the tag.
        content.setSelection(13);
        assertEquals("[podcasting]", suggestions(screen).toString());
        screen.getSuggestionAdapter().getOnItemClickListener().onItemClick(screen.getSuggestionAdapter(), null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The whole "#pod" is replaced, including the "d" after the caret.
        assertEquals("Listening #podcasting", content.getText().toString());
        // "Listening #podcasting" has 21 characters, so the caret must be at 21.
        assertEquals(content.length(), content.getSelectionStart());
    }

    /** Runs the looper until the suggestion list answers (up to 5 s). */
    static List<Object> suggestions(CreateOrUpdatePostActivity screen) throws InterruptedException {
        // Emptying the list first means the loop below can end only when the adapter has been
        // filled again.
        screen.getSuggestionAdapter().setNewData(new ArrayList<>());
        // Runs at most 50 rounds: 100 ms of looper time plus a 20 ms real sleep so background work
        // can finish. If nothing arrives, an empty list is returned and the caller's assertion
        // fails.
        for (int i = 0; i < 50 && screen.getSuggestionAdapter().getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return new ArrayList<>(screen.getSuggestionAdapter().getData());
    }
}
