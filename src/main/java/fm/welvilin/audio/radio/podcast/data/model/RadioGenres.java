package fm.welvilin.audio.radio.podcast.data.model;

/**
 * The radio genres a user can filter by, as the genres API sends them; the radio state caches
 * it whole.
 */
public class RadioGenres {
}
