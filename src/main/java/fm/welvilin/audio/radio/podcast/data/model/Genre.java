package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A radio genre that the radio list filters by.
 */
public class Genre {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
