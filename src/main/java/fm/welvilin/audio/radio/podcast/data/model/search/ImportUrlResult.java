package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an RSS import: the URL the imported feed opens at.
 */
public class ImportUrlResult {

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
