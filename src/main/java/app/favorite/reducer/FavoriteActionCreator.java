/*
 * Turns favourite-list requests into action objects from FavoritedEpisodesReducer and passes each
 * one to the shared dispatcher's transform, then subscribes immediately without a consumer, so no
 * result reaches the caller. Reload, toggle and clear all carry the same SyncStore. Binding a
 * delegate carries only the given buffer.
 */
package app.favorite.reducer;

import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.playback.player.Episode2;
import app.sync.entity.Favorite;


public final class FavoriteActionCreator implements FavoritedEpisodesReducer.FavoriteActions {

    public final n3.rx.flow.EventTransformer dispatcher;
    public final SyncStore database;

    public FavoriteActionCreator(n3.rx.flow.EventTransformer dispatcher, SyncStore database){
        this.dispatcher = dispatcher;
        this.database = database;
    }

    @Override
    public void reload() {
        this.dispatcher.transform(new FavoritedEpisodesReducer.ReloadAsyncAction(database)).subscribe();
    }

    @Override
    public void bindDelegate(BatchBuffer<Favorite> buffer) {
        this.dispatcher.transform(new FavoritedEpisodesReducer.ResultAction(buffer)).subscribe();
    }

    @Override
    public void toggleEpisode(Episode2 episode) {
        // The episode is converted to a FavoriteRecord here, so the async action and the store
        // only ever see the record form.
        this.dispatcher.transform(new FavoritedEpisodesReducer.ToggleEpisodeAsyncAction(database, FavoriteRecord.Companion.build(episode))).subscribe();
    }

    @Override
    public void clear() {
        this.dispatcher.transform(new FavoritedEpisodesReducer.ClearAsyncAction(database)).subscribe();
    }
}
