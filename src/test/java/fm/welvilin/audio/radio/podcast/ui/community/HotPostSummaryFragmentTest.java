/*
 * Signs a user in, shows the hot posts fragment in a tab, finds the row that shows a known post
 * and clicks its like icon. The test then pumps the main looper until the server's request log
 * holds a successful favour call, or 50 rounds pass, and checks that the tab shows a count of 1.
 * rowWith and collect do the row search: collect walks a view tree depth first and gathers the
 * trimmed text of every TextView, and rowWith runs it over each attached row of the list.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HotPostSummaryFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A signed-in user likes a hot post: the server gets the like and the row counts it. */
    @Test
    public void likesAHotPost() throws Exception {
        ScreenHost.signIn("lin@example.com");
        HotPostSummaryFragment hot = new HotPostSummaryFragment();
        ScreenHost.TabHost host = ScreenHost.showTab(hot);
        String content = "What do you think about flaky tests? #technology";
        ScreenHost.waitForText(host, content);
        View row = rowWith((RecyclerView) hot.getView().findViewById(R.id.recyclerView), content);
        row.findViewById(R.id.favIcon).performClick();
        // Each round advances the main looper by 100 ms and sleeps 20 ms of real time, so work on
        // other threads can finish; 50 rounds give up to 5 s of looper time before the assertion
        // below prints the request log.
        for (int i = 0; i < 50 && !server.requests().contains("POST /api/post/favour 200"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/post/favour 200"));
        // The check only needs some text in the tab to equal "1"; it does not pin which view shows
        // it.
        assertTrue(ProgramStart.texts(host).toString(), ProgramStart.texts(host).contains("1"));
    }

    /**
     * Only rows currently attached as children are searched, not every adapter item; a text found
     * in no row raises an AssertionError that names it.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The recursion visits a view before its children, so a row's texts come out in layout order,
     * each trimmed before it is added.
     */
    static void collect(View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
