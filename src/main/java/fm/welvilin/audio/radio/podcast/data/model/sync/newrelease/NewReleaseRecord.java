package fm.welvilin.audio.radio.podcast.data.model.sync.newrelease;

public class NewReleaseRecord {
}
