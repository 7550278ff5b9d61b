package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The radio genres a user can filter by, as the genres API sends them; the radio state caches
 * it whole.
 */
public class RadioGenres {
    /** The genres (callers read `genres`). */
    @SerializedName("list")
    public List<Genre> genres;
}
