package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of radio stations, from the top list or a search; the radio state caches it whole.
 */
public class RadioEpisodeBundle {
    /** The page's stations (callers read `radios`). */
    @SerializedName("list")
    public List<RadioEpisode> radios;

    @SerializedName("count")
    public int count;
}
