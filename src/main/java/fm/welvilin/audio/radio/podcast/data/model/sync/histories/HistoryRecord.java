package fm.welvilin.audio.radio.podcast.data.model.sync.histories;

public class HistoryRecord {
}
