package fm.welvilin.audio.radio.podcast.data.model.sync.settings;

public class SettingRecord {
}
