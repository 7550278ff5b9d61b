/*
 * Robolectric tests of the search screen against a local server started once for the class: a
 * keyword search, one test for each result tab, hot keywords when opened without a keyword,
 * suggestions while typing, and search history. Most tab tests go through assertShows, which opens
 * the screen on a given tab and polls that tab's views for an expected text. collect gathers only
 * the texts on screen, so a result counts only once it has been shown.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

/**
 * The tall window lets more list rows be laid out and shown at once, so collect can find texts
 * further down a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Opened with a keyword, the search page asks the server and shows the matching channels. */
    @Test
    public void searchesChannelsByKeyword() throws Exception {
        SearchActivity screen = ScreenHost.launch(SearchActivity.class, "key", "news");
        List<String> texts = ScreenHost.waitForText(screen, "Morning Brief");
        // The server logs each request as method, path and status; the test requires that the
        // channel search was answered with 200.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/search_channel/v2 200"));
        assertTrue(texts.toString(), texts.contains("Morning Brief"));
    }

    /** Each kind's page of the search shows what the server found of that kind for the keyword. */
    @Test
    public void searchesAudiobooks() throws Exception {
        // The number is the tab index sent as the "current_tab" extra, and the function picks the
        // page to read: here 1, the audiobooks page.
        assertShows("keeper", 1, s -> s.audiobooksFragment, "The Lighthouse Keeper");
    }

    @Test
    public void searchesEpisodes() throws Exception {
        assertShows("bridge", 2, s -> s.episodesFragment, "A new bridge opens");
    }

    @Test
    public void searchesAudio() throws Exception {
        // Same keyword as the episodes test on a different tab; each check reads only its own
        // page's views.
        assertShows("bridge", 4, s -> s.audioEpisodesFragment, "A new bridge opens");
    }

    @Test
    public void saysWhenNoAudioIsFound() throws Exception {
        // A keyword that matches nothing, so the audio page must show its empty-result text.
        assertShows("zebra", 4, s -> s.audioEpisodesFragment, "No episodes found");
    }

    @Test
    public void searchesNetworks() throws Exception {
        assertShows("harbor", 3, s -> s.networksFragment, "Harbor Media");
    }

    @Test
    public void searchesRadio() throws Exception {
        assertShows("harbor", 5, s -> s.radioFragment, "Harbor News Radio");
    }

    @Test
    public void searchesPosts() throws Exception {
        assertShows("flaky", 7, s -> s.postsFragment, "What do you think about flaky tests? #technology");
    }

    @Test
    public void searchesUsers() throws Exception {
        // The users tab is read through the liveFragment field.
        assertShows("harper", 6, s -> s.liveFragment, "Lin Harper");
    }

    /** Opened without a keyword, the search page shows the hot keywords of the primary hot category. */
    @Test
    public void showsHotKeywords() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> texts = ScreenHost.waitForText(screen, "Painters' Studio");
        // "Arts" and "Painters' Studio" belong to the primary hot category, and "Code Hour" must
        // be absent, which shows that other categories' keywords are not listed.
        assertTrue(texts + " " + server.requests(), texts.contains("Arts") && texts.contains("Painters' Studio") && !texts.contains("Code Hour"));
    }

    /** Typing in the search box lists the server's suggestions: keywords and channels that start with the text. */
    @Test
    public void suggestsWhileTyping() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Passing false only changes the text, so this triggers suggestions and not a search.
        screen.searchView.setQuery("co", false);
        List<String> texts = ScreenHost.waitForText(screen, "Code Hour");
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/keywords/suggestion 200"));
        assertTrue(texts.toString(), texts.contains("code") && texts.contains("Code Hour"));
    }

    /** A submitted search is kept in the search history, which the next search page shows. */
    @Test
    public void keepsSearchHistory() throws Exception {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Passing true submits the query, which is what stores it in the history.
        first.searchView.setQuery("painting", true);
        ScreenHost.waitForText(first, "Painters' Studio");
        // A second activity in the same test must show the keyword saved by the first.
        SearchActivity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> texts = ScreenHost.waitForText(next, "painting");
        assertTrue(texts.toString(), texts.contains("painting"));
    }

    /**
     * Polls up to 100 rounds, each advancing the main looper 100 ms and sleeping 100 ms of real
     * time for network threads, so it gives up after about 10 s; the list is cleared every round
     * so only texts shown now count, and the final assert prints what was seen together with the
     * server's log.
     */
    static void assertShows(String keyword, int tab, Function<SearchActivity, Fragment> page, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("key", keyword).putExtra("current_tab", tab);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts.clear();
            // The page is looked up each round because the fragment or its view may not exist yet;
            // a null view adds nothing, since null is not an instance of either type.
            collect(page.apply(screen).getView(), texts);
        }
        assertTrue(texts + " " + server.requests(), texts.contains(text));
    }

    static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden or detached, so hidden labels
        // such as an empty-state text are left out until they appear.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
