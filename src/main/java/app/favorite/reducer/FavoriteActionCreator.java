package app.favorite.reducer;

import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.playback.player.Episode2;
import app.sync.entity.Favorite;

import d.l.a.a.a.i.b;

/**
 * Each method wraps the shared store in a new reducer action. The store is read or written only
 * later, inside that action's a method, never in these methods.
 */
public final class FavoriteActionCreator implements FavoritedEpisodesReducer.FavoriteActions {

    public final n3.a.a.a.b dispatcher;
    public final SyncStore database;

    public FavoriteActionCreator(n3.a.a.a.b dispatcher, SyncStore database){
        this.dispatcher = dispatcher;
        this.database = database;
    }

    @Override
    public void reload() {
        b.a(this.dispatcher, new FavoritedEpisodesReducer.ReloadAsyncAction(database));
    }

    @Override
    public void bindDelegate(BatchBuffer<Favorite> buffer) {
        b.a(this.dispatcher, new FavoritedEpisodesReducer.ResultAction(buffer));
    }

    @Override
    public void toggleEpisode(Episode2 episode) {
        // The action carries a record built from the episode, not the episode itself.
        b.a(this.dispatcher, new FavoritedEpisodesReducer.ToggleEpisodeAsyncAction(database, FavoriteRecord.Companion.build(episode)));
    }

    @Override
    public void clear() {
        b.a(this.dispatcher, new FavoritedEpisodesReducer.ClearAsyncAction(database));
    }
}
