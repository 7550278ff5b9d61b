/*
 * Runs playlist operations against a SyncStore and folds the returned change buffers into Playlist
 * state. Each AsyncAction's call makes one store request, keeps a non-empty buffer or splits a
 * settings/records pair, and emits ResultAction for record buffers or SettingsResultAction for
 * settings buffers; a failure emits ErrorCallback(null, 1) instead. reducePlaylistRecords and
 * reducePlaylistSettings take those actions, fill a new Playlist from the old one, replay the
 * buffer's batches into it and return it. PlaylistStore is the interface callers get from
 * createPlaylistStore.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import java.util.Collection;

import app.data.ErrorCallback;
import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.Playlist2;
import app.sync.entity.PlaylistSettings;
import app.sync.push.model.SyncProvider.DelegateBinder;
import app.util.CommonHelpers;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableEmpty;

@n3.rx.flow.annotations.Monitored
public class PlaylistReducer {

    /**
     * Carries a record buffer to reducePlaylistRecords; the single-buffer record mappers build it,
     * and so do the pair mappers from the pair's second element.
     */
    public static final class ResultAction implements Action {
        public final BatchBuffer<Playlist2> result;

        public ResultAction(BatchBuffer<Playlist2> result) {
            this.result = result;
        }
    }

    /**
     * Carries a settings buffer to reducePlaylistSettings; it is built from create, move-playlist
     * and update-order results and from the first element of each pair.
     */
    public static final class SettingsResultAction implements Action {
        public final BatchBuffer<PlaylistSettings> result;

        public SettingsResultAction(BatchBuffer<PlaylistSettings> result) {
            this.result = result;
        }
    }

    /**
     * Operations a playlist store offers, with DelegateBinder streams for records and for
     * settings; createPlaylistStore returns a PlaylistDispatcher as the implementation.
     */
    public interface PlaylistStore {

        DelegateBinder<Playlist2> observePlaylist();

        void clear();

        void reload();

        void addEpisodes(String name, Collection<? extends Episode> episodes);

        void removeEpisodes(String name, Collection<String> episodes);

        void removeItems(Collection<String> episodes);

        void clearPlaylistItems(String name);

        // Playlist MetaData Section

        DelegateBinder<PlaylistSettings> observeSettings();

        void createPlaylist(String name);

        /** createPlaylist under the name AllPlaylistActivity calls. */
        default void addPlaylist(String name) {
            createPlaylist(name);
        }

        void moveEpisodePosition(String name, int from, int to, int order);

        void updatePlaylistOrder(String name, int order);

        void movePlaylist(String from, String to, int order);

        void deletePlaylist(String name);

        void renamePlaylist(String from, String to);

    }

    // Playlist Section

    private Observable<Playlist2> handlePlaylistChanged(Playlist records, BatchBuffer<Playlist2>.BatchAction batch) {
        // Converts one batch of a record buffer into the items flatMap will emit, applying its
        // effect to records. It runs as soon as flatMap receives the batch, so for action 5
        // clearRecords happens right away and nothing is emitted; for any other action each item
        // is merged into records by PlaylistMergeConsumer as it is emitted.
        Observable<Playlist2> changes;
        // Action type 5 drops all records of the playlist.
        if (batch.action == 5) {
            records.clearRecords();
            // The raw cast is needed because ObservableEmpty.INSTANCE is not typed as
            // Observable<Playlist2>; it completes at once, so a cleared batch adds nothing
            // downstream.
            changes = (Observable) ObservableEmpty.INSTANCE;
        } else {
            // doOnNext ties the merge to emission: a batch of three items is merged three times,
            // in order, once flatMap subscribes, and no merge happens before that.
            changes = Observable.fromIterable(batch.data).doOnNext(new PlaylistMergeConsumer(batch, records));
        }
        return changes;
    }

    /**
     * Builds the next record state without writing into state: a new Playlist is filled with
     * addAll(state), every batch of action.result is applied to it, and it is returned. The lambda
     * and SyncSuccessConsumer both hold newState, so the clears and merges land in the returned
     * object.
     */
    public final Playlist reducePlaylistRecords(Playlist state, ResultAction action) {
        Playlist newState = new Playlist();
        newState.addAll(state);
        BatchBuffer<Playlist2> result = action.result;
        newState.getAllSettings().size();
        state.getAllSettings().size();

        // flatMap with delayErrors false and no concurrency limit maps every batch as it arrives;
        // the first error stops the stream and goes to SyncErrorConsumer, so later batches are not
        // applied.
        result.getActionStream()
                .flatMap(batch -> handlePlaylistChanged(newState, batch), false, Integer.MAX_VALUE)
                .subscribe(new SyncSuccessConsumer<>(newState), SyncErrorConsumer.INSTANCE);

        return newState;
    }

    // PlaylistSettings section

    private Observable<PlaylistSettings> handlePlaylistSettingsChanged(Playlist records, BatchBuffer<PlaylistSettings>.BatchAction batch) {
        // Same shape as handlePlaylistChanged but for settings: action 5 calls clearSettings at
        // once and emits nothing, and any other action applies each setting through
        // PlaylistSettingConsumer as it is emitted.
        Observable<PlaylistSettings> changes;
        // Action type 5 drops all settings.
        if (batch.action == 5) {
            records.clearSettings();
            changes = (Observable) ObservableEmpty.INSTANCE;
        } else {
            changes = Observable.fromIterable(batch.data).doOnNext(new PlaylistSettingConsumer(batch, records));
        }
        return changes;
    }

    /**
     * Settings counterpart of reducePlaylistRecords: fills a new Playlist with addAll(state),
     * replays the batches of action.result through handlePlaylistSettingsChanged and returns that
     * new Playlist.
     */
    public final Playlist reducePlaylistSettings(Playlist state, SettingsResultAction action) {
        Playlist newState = new Playlist();
        newState.addAll(state);

        // An error ends the stream the same way as in the record reducer and reaches
        // SettingsErrorConsumer; items that get through are passed to SettingsSuccessConsumer.
        action.result.getActionStream()
                .flatMap(batch -> handlePlaylistSettingsChanged(newState, batch), false, Integer.MAX_VALUE)
                .subscribe(new SettingsSuccessConsumer<>(newState), SettingsErrorConsumer.INSTANCE);

        return newState;
    }

    // Actions Section

    public static final class ToggleEpisodeAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;
        public final Episode episode;

        public ToggleEpisodeAsyncAction(SyncStore database, String name, Episode episode) {
            this.database = database;
            this.name = name;
            this.episode = episode;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Builds a playlist record for episode under name and asks the store to toggle it. A
            // non-empty buffer becomes a ResultAction, an empty one ends the stream with no
            // action, and any error is replaced by ErrorCallback(null, 1), after which the stream
            // completes.
            return database
                    .togglePlaylistEpisode(name, EpisodeRecord.Companion.buildPlaylistRecord(name, episode))
                    .toObservable()
                    .filter(ToggleEpisodeFilter.INSTANCE)
                    .map(ToggleEpisodeResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class OnRemoveAllAction implements Action {}

    public static final class AddEpisodeAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;
        public final Collection<Episode> episodes;

        public AddEpisodeAsyncAction(SyncStore database, String name, Collection<? extends Episode> episodes) {
            this.database = database;
            this.name = name;
            // Stores the caller's collection itself, narrowed by an unchecked cast from the
            // wildcard type to the field's Collection<Episode>.
            this.episodes = (Collection<Episode>) episodes;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Adds episodes to playlist name; a non-empty record buffer reaches
            // reducePlaylistRecords as a ResultAction, an empty one emits nothing, and a failure
            // emits ErrorCallback(null, 1).
            return database.addAllPlaylist(name, episodes).toObservable().filter(AddEpisodeFilter.INSTANCE).map(AddEpisodeResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class RemoveEpisodeAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;
        public final Collection<String> eids;

        public RemoveEpisodeAsyncAction(SyncStore database, String name, Collection<String> eids) {
            this.database = database;
            this.name = name;
            this.eids = eids;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Removes the episodes with these eids from playlist name, following the same filter,
            // ResultAction and error path as AddEpisodeAsyncAction.
            return database.removeAllPlaylist(name, eids).toObservable().filter(RemoveEpisodeFilter.INSTANCE).map(RemoveEpisodeResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class RemoveItemsAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final Collection<String> eids;

        public RemoveItemsAsyncAction(SyncStore database, Collection<String> eids) {
            this.database = database;
            this.eids = eids;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Uses the overload of removeAllPlaylist that takes only eids, with no playlist name;
            // the result path is the same, through RemoveItemsFilter and RemoveItemsResultMapper.
            return database.removeAllPlaylist(eids).toObservable().filter(RemoveItemsFilter.INSTANCE).map(RemoveItemsResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class ClearPlaylistItemsAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;

        public ClearPlaylistItemsAsyncAction(SyncStore database, String name) {
            this.database = database;
            this.name = name;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Clears the items of playlist name; the record buffer goes through
            // ClearPlaylistItemsFilter and becomes a ResultAction.
            return database.clearPlaylist(name).toObservable().filter(ClearPlaylistItemsFilter.INSTANCE).map(ClearPlaylistItemsResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    // Playlist Metadata Actions

    public static final class MoveEpisodePositionAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;
        public final int fromPos;
        public final int toPos;
        public final int order;

        public MoveEpisodePositionAsyncAction(SyncStore database, String name, int fromPos, int toPos, int order) {
            this.database = database;
            this.name = name;
            this.fromPos = fromPos;
            this.toPos = toPos;
            this.order = order;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Although listed with the metadata actions, movePlaylistPosition yields a record
            // buffer, so the move reaches reducePlaylistRecords as a ResultAction; fromPos, toPos
            // and order are passed through unchanged.
            return database.movePlaylistPosition(name, fromPos, toPos, order).toObservable()
                            .filter(MoveEpisodePositionFilter.INSTANCE).map(MoveEpisodePositionResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class MovePlaylistPositionAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String from;
        public final String to;
        public final int order;

        public MovePlaylistPositionAsyncAction(SyncStore database, String from, String to, int order) {
            this.database = database;
            this.from = from;
            this.to = to;
            this.order = order;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // movePlaylistSet yields a settings buffer, so this result becomes a
            // SettingsResultAction for reducePlaylistSettings; empty buffers are dropped.
            return database.movePlaylistSet(from, to, order).toObservable()
                            .filter(MovePlaylistPositionFilter.INSTANCE).map(MovePlaylistPositionResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class UpdateOrderAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;
        public final int order;

        public UpdateOrderAsyncAction(SyncStore database, String name, int order) {
            this.database = database;
            this.name = name;
            this.order = order;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // updatePlaylistOrder also yields a settings buffer, handled like
            // MovePlaylistPositionAsyncAction but through UpdateOrderFilter and
            // UpdateOrderResultMapper.
            return database.updatePlaylistOrder(name, order).toObservable().filter(UpdateOrderFilter.INSTANCE).map(UpdateOrderResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class RenameAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String from;
        public final String to;

        public RenameAsyncAction(SyncStore database, String from, String to) {
            this.database = database;
            this.from = from;
            this.to = to;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // renamePlaylist returns a settings/records pair; RenamePairMapper turns it into a
            // SettingsResultAction followed by a ResultAction, with no emptiness filter. For
            // example, a rename emits both actions even when its record buffer is empty.
            return database.renamePlaylist(from, to).toObservable().flatMap(RenamePairMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class RemoveAllByNameAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;

        public RemoveAllByNameAsyncAction(SyncStore database, String name) {
            this.database = database;
            this.name = name;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // deletePlaylist(name) follows the same pair path, with the settings action emitted
            // before the record action.
            return database.deletePlaylist(name).toObservable().flatMap(RemoveAllByNamePairMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class CreateAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final String name;

        public CreateAsyncAction(SyncStore database, String name) {
            this.database = database;
            this.name = name;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // createPlaylist yields a settings buffer, so a new playlist is applied by
            // reducePlaylistSettings; an empty buffer emits nothing.
            return database.createPlaylist(name).toObservable().filter(CreatePlaylistFilter.INSTANCE).map(CreatePlaylistResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class ResetAsyncAction implements AsyncAction {
        public final SyncStore database;

        public ResetAsyncAction(SyncStore database) {
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // The no-argument deletePlaylist also returns a pair, which ResetPairMapper splits
            // into both actions, settings first.
            return database.deletePlaylist().toObservable().flatMap(ResetPairMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    public static final class ReloadAsyncAction implements AsyncAction {
        public final SyncStore database;

        public ReloadAsyncAction(SyncStore database) {
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // reloadPlaylist returns a pair; ReloadPairMapper emits SettingsResultAction and then
            // ResultAction, so on reload the settings action is dispatched before the records
            // action.
            return database.reloadPlaylist().toObservable().flatMap(ReloadPairMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorCallback(null, 1));
        }
    }

    /**
     * Returns a PlaylistDispatcher built from baseStore and database, typed as the PlaylistStore
     * interface.
     */
    public static final PlaylistStore createPlaylistStore(n3.rx.flow.EventTransformer baseStore, SyncStore database) {
        return new PlaylistDispatcher(baseStore, database);
    }

}
