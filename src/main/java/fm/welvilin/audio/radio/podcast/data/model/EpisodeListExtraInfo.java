package fm.welvilin.audio.radio.podcast.data.model;

/**
 * Extra information sent with a channel's episode list.
 */
public class EpisodeListExtraInfo {
}
