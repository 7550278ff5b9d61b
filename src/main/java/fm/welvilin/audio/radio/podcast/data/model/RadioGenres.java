package fm.welvilin.audio.radio.podcast.data.model;

/**
 * The radio genres a user can filter by, as the genres API sends them; the radio state caches
 * it whole.
 */
public class RadioGenres {
    /** The server sends them under "list". */
    @com.google.gson.annotations.SerializedName("list")
    public java.util.List<Genre> genres;

    public java.util.List<Genre> getGenres() {
        return genres;
    }
}
