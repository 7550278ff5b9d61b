package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Collection;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.push.model.SyncProvider;
import app.sync.entity.Playlist2;
import app.sync.entity.PlaylistSettings;

/**
 * Each method only builds a PlaylistReducer action and passes it with the store to the same static
 * call, so no state is changed here.
 */
public final class PlaylistDispatcher implements PlaylistReducer.PlaylistStore {
    public final SyncStore helper;
    public final n3.a.a.a.b store;

    @Override
    public void reload() {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.ReloadAsyncAction(this.helper));
    }

    @Override
    public void createPlaylist(String name) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.CreateAsyncAction(this.helper, name));
    }

    @Override
    public void updatePlaylistOrder(String name, int order) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.UpdateOrderAsyncAction(this.helper, name, order));
    }

    /**
     * Positions and order are passed through without range checks.
     */
    @Override
    public void moveEpisodePosition(String name, int fromPos, int toPos, int order) {
        n3.a.a.a.b store = this.store;
        d.l.a.a.a.i.b.a(store, new PlaylistReducer.MoveEpisodePositionAsyncAction(this.helper, name, fromPos, toPos, order));
    }

    @Override
    public void renamePlaylist(String from, String to) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.RenameAsyncAction(this.helper, from, to));
    }

    @Override
    public void movePlaylist(String from, String to, int order) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.MovePlaylistPositionAsyncAction(this.helper, from, to, order));
    }

    @Override
    public void removeEpisodes(String name, Collection<String> eids) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.RemoveEpisodeAsyncAction(this.helper, name, eids));
    }

    @Override
    public SyncProvider.DelegateBinder<Playlist2> observePlaylist() {
        return new SyncProvider.DelegateBinder<Playlist2>() {
            @Override
            public void mergeData(BatchBuffer<Playlist2> data) {
                d.l.a.a.a.i.b.a(PlaylistDispatcher.this.store, new PlaylistReducer.MergePlaylistItemsAction(data));
            }
        };
    }

    @Override
    public void deletePlaylist(String name) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.ClearPlaylistItemsAsyncAction(this.helper, name));
    }

    @Override
    public void addEpisodes(String name, Collection<? extends Episode> episodes) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.AddEpisodeAsyncAction(this.helper, name, episodes));
    }

    @Override
    public SyncProvider.DelegateBinder<PlaylistSettings> observeSettings() {
        return new SyncProvider.DelegateBinder<PlaylistSettings>() {
            @Override
            public void mergeData(BatchBuffer<PlaylistSettings> data) {
                d.l.a.a.a.i.b.a(PlaylistDispatcher.this.store, new PlaylistReducer.MergePlaylistSettingsAction(data));
            }
        };
    }

    @Override
    public void removeItems(Collection<String> eids) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.RemoveItemsAsyncAction(this.helper, eids));
    }

    @Override
    public void clearPlaylistItems(String name) {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.RemoveAllByNameAsyncAction(this.helper, name));
    }

    @Override
    public void clear() {
        d.l.a.a.a.i.b.a(this.store, new PlaylistReducer.ResetAsyncAction(this.helper));
    }

    /**
     * Every action goes to this store, and each async action is given the sync store.
     */
    public PlaylistDispatcher(n3.a.a.a.b store, SyncStore syncStore) {
        this.store = store;
        this.helper = syncStore;
    }
}
