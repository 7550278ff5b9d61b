package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * The channel an RSS URL belongs to.
 */
public class SearchRssUrlResult {

    @SerializedName("cid")
    public String cid;

    public String getCid() {
        return cid;
    }
}
