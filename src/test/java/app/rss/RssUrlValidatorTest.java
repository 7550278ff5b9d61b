/*
 * Runs RssUrlValidator as a Single's subscribe logic, with a plain OkHttpClient, against a fresh
 * StandInServer for each test. A URL ending in .rss is passed on unchanged with no request to the
 * server. A URL without it is fetched and, not being a feed, fails the Single with the validator's
 * error message.
 */
package app.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Adding a show by its feed url: the url check that runs before the server is asked. */
@RunWith(RobolectricTestRunner.class)
public class RssUrlValidatorTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedPathIsTakenWithoutFetchingIt() {
        String url = server.root() + "shows/daily.rss";
        // blockingGet returns the URL the validator emits, and the empty request log shows no
        // fetch was made.
        String checked = Single.create(new RssUrlValidator(url, new OkHttpClient())).blockingGet();
        assertEquals(url, checked);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void pageThatIsNoFeedFails() {
        String url = server.root() + "shows/daily";
        // awaitDone bounds the wait at 10 s because this check goes over the network. The Single
        // then has to carry no value and the expected error message.
        Single.create(new RssUrlValidator(url, new OkHttpClient())).test()
                .awaitDone(10, TimeUnit.SECONDS)
                .assertNoValues()
                .assertErrorMessage("Rss url validate failed...");
        // The first logged request shows that the page was fetched with GET.
        assertTrue(server.requests().toString(), server.requests().get(0).startsWith("GET /shows/daily"));
    }
}
