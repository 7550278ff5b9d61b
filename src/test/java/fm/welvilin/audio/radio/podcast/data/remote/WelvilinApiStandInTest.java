/*
 * Asks the StandInServer for channel c2's episodes over HttpURLConnection and reads the JSON into
 * Result with Gson. It checks paging, field exclusion and the 404 for an unknown channel.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import standin.server.StandInServer;

/**
 * WelvilinApi's episode list and channel calls against the server stand-in, over plain HTTP until
 * WelvilinApi's models compile; the answer is read into the app's Result envelope.
 */
public class WelvilinApiStandInTest {

    @Test
    public void theStandInPagesAChannelsEpisodesAndRefusesAnUnknownChannel() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            String api = server.root() + "api/";
            HttpURLConnection list = (HttpURLConnection) new URL(api
                    + "data/episode_list/v2?raw=1&exclude_fields=description&cid=c2&skip=1&limit=2&ascending=0").openConnection();
            Result<Map<String, Object>> page = new Gson().fromJson(
                    new InputStreamReader(list.getInputStream(), StandardCharsets.UTF_8),
                    new TypeToken<Result<Map<String, Object>>>() { }.getType());
            assertEquals(0, page.code);
            // episode_count is the channel's total of 4, not the page size; with Object values,
            // Gson reads it as the Double 4.0.
            assertEquals(4.0, page.data.get("episode_count"));
            List<String> eids = new ArrayList<>();
            for (Object e : (List<?>) page.data.get("episode_list")) {
                eids.add((String) ((Map<?, ?>) e).get("eid"));
                assertFalse(((Map<?, ?>) e).containsKey("description"));
            }
            // Of c2's four episodes in descending order, skip=1 passes over the first and limit=2
            // takes the next two, e203 and e202.
            assertEquals(List.of("e203", "e202"), eids);

            HttpURLConnection unknown = (HttpURLConnection) new URL(api + "data/channel/v3?raw=1&cid=nope").openConnection();
            // getResponseCode returns the 404 without throwing, unlike reading the body stream.
            assertEquals(404, unknown.getResponseCode());
        } finally {
            // finally stops the server even when an assertion fails.
            server.stop();
        }
    }
}
