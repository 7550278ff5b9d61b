package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import java.util.Objects;

import app.playlist.restore.PlaylistReducer;

import n3.rx.flow.a;
import n3.rx.flow.i;

public final class PlaylistReducer2 extends i<Playlist, PlaylistReducer> {
    public PlaylistReducer2(Playlist playlist, PlaylistReducer playlistReducer) {
        super(playlist, playlistReducer);
    }

    @Override // n3.a.a.a.i
    public void a(a event) {
        Playlist playlist;
        synchronized (this) {
            if (PlaylistReducer.ResultAction.class.isAssignableFrom(event.getClass())) {
                PlaylistReducer playlistReducer = (PlaylistReducer) this.c;
                playlist = playlistReducer.reducePlaylistRecords((Playlist) this.b_3, (PlaylistReducer.ResultAction) event);
            } else {
                // Null means the event matched none of the three actions, so a is skipped below.
                playlist = null;
            }
            if (PlaylistReducer.SettingsResultAction.class.isAssignableFrom(event.getClass())) {
                playlist = ((PlaylistReducer) this.c).reducePlaylistSettings((Playlist) this.b_3, (PlaylistReducer.SettingsResultAction) event);
            }
            if (PlaylistReducer.EmptyAction.class.isAssignableFrom(event.getClass())) {
                PlaylistReducer playlistReducer2 = (PlaylistReducer) this.c;
                Playlist playlist2 = (Playlist) this.b_3;
                Objects.requireNonNull(playlistReducer2);
                // clearAll(null) runs on this new Playlist, which has been filled from b_3. It is
                // not called on b_3 itself.
                Playlist playlist3 = new Playlist();
                playlist3.addAll(playlist2);
                playlist3.clearAll(null);
                playlist = playlist3;
            }
            if (playlist != null) {
                a(playlist);
            }
        }
    }
}
