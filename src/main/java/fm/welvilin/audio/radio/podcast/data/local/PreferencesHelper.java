package fm.welvilin.audio.radio.podcast.data.local;

/**
 * The app's preferences as the playlists' settings page (SettingsAllPlaylistActivity and its
 * AllPlaylistToggleListener) reads and writes them; AppPreferences is the one implementation.
 */
public interface PreferencesHelper {
    boolean isAutoDownloadPlaylist();

    boolean isAutoRemovePlaylist();

    void setBoolean(String key, boolean value);
}
