package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a ping; a host that works answers "OK".
 */
public class PingResult {

    @SerializedName("result")
    public String result;

    public String getResult() {
        return result;
    }
}
