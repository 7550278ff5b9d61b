package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * The hint shown in the empty search box.
 */
public class SearchHint {

    @SerializedName("hint")
    public String hint;

    public String getHint() {
        return hint;
    }
}
