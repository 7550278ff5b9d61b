/*
 * Implements the playlist store interface by turning each call into a PlaylistReducer async action
 * and sending it through one shared event transformer. Each changing method builds its action from
 * the stored SyncStore and the call's arguments, then subscribes at once. The two observe methods
 * work differently: they return binders that forward each BatchBuffer they receive as a result
 * action through the same transformer. The transformer and the sync store are set in the
 * constructor and used by every call.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Collection;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.push.model.SyncProvider;
import app.sync.entity.Playlist2;
import app.sync.entity.PlaylistSettings;

public final class PlaylistDispatcher implements PlaylistReducer.PlaylistStore {
    /**
     * Passed into every async action that changes playlist data. ResultAction and
     * SettingsResultAction never receive it.
     */
    public final SyncStore helper;
    /**
     * Every action goes through this transformer. The value returned by each subscribe() is
     * dropped.
     */
    public final n3.rx.flow.EventTransformer store;

    @Override
    public void reload() {
        this.store.transform(new PlaylistReducer.ReloadAsyncAction(this.helper)).subscribe();
    }

    @Override
    public void createPlaylist(String name) {
        this.store.transform(new PlaylistReducer.CreateAsyncAction(this.helper, name)).subscribe();
    }

    @Override
    public void updatePlaylistOrder(String name, int order) {
        this.store.transform(new PlaylistReducer.UpdateOrderAsyncAction(this.helper, name, order)).subscribe();
    }

    @Override
    public void moveEpisodePosition(String name, int fromPos, int toPos, int order) {
        // Copies the field into a local before use. The effect is the same as the other methods'
        // direct this.store calls.
        n3.rx.flow.EventTransformer store = this.store;
        store.transform(new PlaylistReducer.MoveEpisodePositionAsyncAction(this.helper, name, fromPos, toPos, order)).subscribe();
    }

    @Override
    public void renamePlaylist(String from, String to) {
        this.store.transform(new PlaylistReducer.RenameAsyncAction(this.helper, from, to)).subscribe();
    }

    @Override
    public void movePlaylist(String from, String to, int order) {
        this.store.transform(new PlaylistReducer.MovePlaylistPositionAsyncAction(this.helper, from, to, order)).subscribe();
    }

    @Override
    public void removeEpisodes(String name, Collection<String> eids) {
        this.store.transform(new PlaylistReducer.RemoveEpisodeAsyncAction(this.helper, name, eids)).subscribe();
    }

    @Override
    public SyncProvider.DelegateBinder<Playlist2> observePlaylist() {
        // Each bindDelegate call wraps its batch in a new ResultAction, so every batch reaches the
        // transformer as a separate action.
        return new SyncProvider.DelegateBinder<Playlist2>() {
            @Override
            public void bindDelegate(BatchBuffer<Playlist2> data) {
                PlaylistDispatcher.this.store.transform(new PlaylistReducer.ResultAction(data)).subscribe();
            }
        };
    }

    @Override
    public void deletePlaylist(String name) {
        this.store.transform(new PlaylistReducer.RemoveAllByNameAsyncAction(this.helper, name)).subscribe();
    }

    @Override
    public void addEpisodes(String name, Collection<? extends Episode> episodes) {
        this.store.transform(new PlaylistReducer.AddEpisodeAsyncAction(this.helper, name, episodes)).subscribe();
    }

    @Override
    public SyncProvider.DelegateBinder<PlaylistSettings> observeSettings() {
        return new SyncProvider.DelegateBinder<PlaylistSettings>() {
            @Override
            public void bindDelegate(BatchBuffer<PlaylistSettings> data) {
                PlaylistDispatcher.this.store.transform(new PlaylistReducer.SettingsResultAction(data)).subscribe();
            }
        };
    }

    /**
     * Unlike removeEpisodes, this takes no playlist name; the action gets only the eids.
     * SyncedEpisodeReducer sends its auto-removals here.
     */
    @Override
    public void removeItems(Collection<String> eids) {
        this.store.transform(new PlaylistReducer.RemoveItemsAsyncAction(this.helper, eids)).subscribe();
    }

    @Override
    public void clearPlaylistItems(String name) {
        this.store.transform(new PlaylistReducer.ClearPlaylistItemsAsyncAction(this.helper, name)).subscribe();
    }

    @Override
    public void clear() {
        this.store.transform(new PlaylistReducer.ResetAsyncAction(this.helper)).subscribe();
    }

    /**
     * The transformer comes first and the sync store second, in the reverse of the field order.
     */
    public PlaylistDispatcher(n3.rx.flow.EventTransformer store, SyncStore syncStore) {
        this.store = store;
        this.helper = syncStore;
    }
}
