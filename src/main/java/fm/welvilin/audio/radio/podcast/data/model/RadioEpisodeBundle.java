package fm.welvilin.audio.radio.podcast.data.model;

/**
 * A page of radio stations, from the top list or a search; the radio state caches it whole.
 */
public class RadioEpisodeBundle {
}
