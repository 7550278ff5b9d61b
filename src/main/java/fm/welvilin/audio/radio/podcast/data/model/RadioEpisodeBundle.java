package fm.welvilin.audio.radio.podcast.data.model;

/**
 * A page of radio stations, from the top list or a search; the radio state caches it whole.
 */
public class RadioEpisodeBundle {
    /** The server sends them under "list". */
    @com.google.gson.annotations.SerializedName("list")
    public java.util.List<RadioEpisode> radios;

    public java.util.List<RadioEpisode> getRadios() {
        return radios;
    }
}
