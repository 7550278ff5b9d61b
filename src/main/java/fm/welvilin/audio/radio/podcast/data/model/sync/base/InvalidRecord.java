package fm.welvilin.audio.radio.podcast.data.model.sync.base;

public class InvalidRecord {
}
