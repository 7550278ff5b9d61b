/*
 * Receives each PlaylistSettings item that reducePlaylistSettings replays, holding the new
 * Playlist being built; accept only reads the size of that Playlist's settings.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import app.sync.entity.PlaylistSettings;

import io.reactivex.functions.Consumer;

public final class SettingsSuccessConsumer<T> implements Consumer<PlaylistSettings> {
    public final Playlist playlist;

    public SettingsSuccessConsumer(Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    public final void accept(PlaylistSettings playlistSetting) {
        this.playlist.getAllSettings().size();
    }
}
