package fm.welvilin.audio.radio.podcast.data.model.firebase;

import com.google.gson.annotations.SerializedName;

/**
 * An episode the user published, by id.
 */
public class PublishEpisode {

    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
