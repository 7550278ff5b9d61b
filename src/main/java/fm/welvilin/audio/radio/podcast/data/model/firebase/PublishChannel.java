package fm.welvilin.audio.radio.podcast.data.model.firebase;

import com.google.gson.annotations.SerializedName;

/**
 * A channel the user published, by id.
 */
public class PublishChannel {

    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
