package fm.welvilin.audio.radio.podcast.data.model.sync;

public class SyncTables {
}
