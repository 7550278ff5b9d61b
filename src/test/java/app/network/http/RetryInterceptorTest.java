/*
 * Sends one request, through a client whose only interceptor is RetryInterceptor, to a path the
 * StandInServer answers with 404. It checks that the 404 comes back and that the server logged a
 * single request. Each test gets a fresh server from setUp, stopped in tearDown.
 */
package app.network.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/** The media client's retry rule: an answer that a retry cannot mend goes back at once. */
@RunWith(RobolectricTestRunner.class)
public class RetryInterceptorTest {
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
    public void notFoundIsNotRetried() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor()).build();

        // try-with-resources closes the response, so its connection is released before the server
        // stops.
        try (Response response = client.newCall(new Request.Builder().url(server.root() + "media/upload/none").build()).execute()) {
            assertEquals(404, response.code());
        }
        // One logged request means the interceptor did not send the call again. The log goes into
        // the failure message.
        assertEquals(server.requests().toString(), 1, server.requests().size());
    }
}
