package fm.welvilin.audio.radio.podcast.data.model.sync.tags;

public class TagRecord {
}
