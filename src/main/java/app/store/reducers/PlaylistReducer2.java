/*
 * Applies playlist events to a held Playlist under a lock. Record and settings results go with the
 * current value to the PlaylistReducer helper's reduce methods, and a remove-all event builds a
 * new Playlist from value and clears it here. A non-null result becomes the new value through
 * setValue.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import java.util.Objects;

import app.playlist.restore.PlaylistReducer;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class PlaylistReducer2 extends Subject<Playlist, PlaylistReducer> {
    public PlaylistReducer2(Playlist playlist, PlaylistReducer playlistReducer) {
        super(playlist, playlistReducer);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        Playlist playlist;
        synchronized (this) {
            if (PlaylistReducer.ResultAction.class.isAssignableFrom(event.getClass())) {
                PlaylistReducer playlistReducer = (PlaylistReducer) this.key;
                playlist = playlistReducer.reducePlaylistRecords((Playlist) this.value, (PlaylistReducer.ResultAction) event);
            } else {
                playlist = null;
            }
            // Checked after the record branch, so for an event of both classes the settings result
            // wins.
            if (PlaylistReducer.SettingsResultAction.class.isAssignableFrom(event.getClass())) {
                playlist = ((PlaylistReducer) this.key).reducePlaylistSettings((Playlist) this.value, (PlaylistReducer.SettingsResultAction) event);
            }
            if (PlaylistReducer.OnRemoveAllAction.class.isAssignableFrom(event.getClass())) {
                PlaylistReducer playlistReducer2 = (PlaylistReducer) this.key;
                Playlist playlist2 = (Playlist) this.value;
                // Throws NullPointerException if no helper is held, though this branch never uses
                // it.
                Objects.requireNonNull(playlistReducer2);
                // clearAll(null) runs on this new Playlist, which has been filled from value. It is
                // not called on value itself.
                Playlist playlist3 = new Playlist();
                playlist3.addAll(playlist2);
                playlist3.clearAll(null);
                playlist = playlist3;
            }
            // An event of none of the three classes leaves the playlist as it was.
            if (playlist != null) {
                setValue(playlist);
            }
        }
    }
}
