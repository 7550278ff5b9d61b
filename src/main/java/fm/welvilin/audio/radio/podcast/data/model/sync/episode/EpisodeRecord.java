package fm.welvilin.audio.radio.podcast.data.model.sync.episode;

public class EpisodeRecord {
}
