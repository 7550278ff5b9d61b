package fm.welvilin.audio.radio.podcast.data.model.sync.playlistsettings;

public class PlaylistSettingRecord {
}
