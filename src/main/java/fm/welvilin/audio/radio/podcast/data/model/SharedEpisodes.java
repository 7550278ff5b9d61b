package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A shared list of episodes; id is what the share link names.
 */
public class SharedEpisodes {

    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
