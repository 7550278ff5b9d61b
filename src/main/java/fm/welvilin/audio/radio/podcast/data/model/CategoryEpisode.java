package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The category a list of episodes belongs to.
 */
public class CategoryEpisode {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
