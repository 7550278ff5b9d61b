/*
 * Defines the favourites data flow. Async actions call the SyncStore and turn its BatchBuffer
 * result into a plain action: reload and toggle produce a ResultAction, and toggle first drops
 * empty buffers; clear produces an EmptyAction. A store error becomes a single ErrorCallback item
 * instead of ending the stream. reduce folds a ResultAction into a fresh copy of the records by
 * replaying each batch action of the buffer against that copy.
 */
package app.favorite.reducer;

import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;

import app.data.ErrorCallback;
import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.push.model.SyncProvider;
import app.playback.player.Episode2;
import app.sync.entity.Favorite;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
public final class FavoritedEpisodesReducer {

    /**
     * Wraps a batch buffer coming from reload, toggle or a bound delegate; reduce applies its
     * batch actions to the records.
     */
    public static final class ResultAction implements n3.rx.flow.Action {

        public final BatchBuffer<Favorite> result;

        public ResultAction(BatchBuffer<Favorite> result){
            this.result = result;
        }
    }

    /**
     * The commands callers issue; bindDelegate comes from SyncProvider.DelegateBinder and is fed a
     * buffer that reduce later applies.
     */
    public interface FavoriteActions extends SyncProvider.DelegateBinder<Favorite> {

        void reload();

        void toggleEpisode(Episode2 episode);

        /** The episode player's names for toggleEpisode: it removes a favourite, or adds one. */
        default void removeFavorite(Episode2 episode) {
            toggleEpisode(episode);
        }

        /**
         * Also toggles, so calling it on an episode that is already a favourite removes it,
         * exactly as removeFavorite does.
         */
        default void focusEpisode(Episode2 episode) {
            toggleEpisode(episode);
        }

        void clear();
    }

    public static final class EmptyAction implements n3.rx.flow.Action {
    }

    /**
     * Each batch action becomes an inner observable that changes newRecords as it emits, and
     * blockingSubscribe waits on the calling thread until the whole stream ends, so newRecords is
     * fully updated when returned. Example: state {A, B} and a buffer holding action 3 with [A]
     * return {B}, while state still holds {A, B}.
     */
    public FavoritedRecords reduce(FavoritedRecords state, ResultAction action) {
        FavoritedRecords newRecords = new FavoritedRecords();
        // Copying first leaves the caller's state instance unchanged; every later change goes to
        // the copy.
        newRecords.addAll(state);
        // delayErrors is false, so the first error ends the stream; the concurrency limit is
        // Integer.MAX_VALUE, so no inner stream waits for another.
        action.result.getActionStream().flatMap(batchAction -> {
            return this.reduce(newRecords, (BatchBuffer.BatchAction) batchAction);
        }, false, Integer.MAX_VALUE).blockingSubscribe(new RecordsConsumer(newRecords), ErrorConsumer.INSTANCE);
        return newRecords;
    }

    /**
     * Maps one batch action to an observable; any record changes happen as side effects, either
     * right away or while it is subscribed.
     */
    private final Observable reduce(FavoritedRecords state, BatchBuffer.BatchAction action) {
        Observable observable;
        // Action 5 empties the records; other actions are applied item by item.
        switch (action.action) {
            case 5:
                state.clear();
                observable = ObservableEmpty.INSTANCE;
                // Kotlin's not-null check; the string is only used as the exception message.
                Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.empty()");
                break;
            default:
                // The update runs inside doOnNext, so nothing changes until the outer flatMap
                // subscribes to this observable.
                observable = Observable.fromIterable(action.data).doOnNext(new RecordsUpdateConsumer(action, state));

                Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromIterable(…  }\n                    }");
        }
        return observable;
    }

    public static final class ClearAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;

        public ClearAsyncAction(SyncStore database){
            this.database = database;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // Whatever deleteFavorites returns is mapped to an EmptyAction; on failure an
            // ErrorCallback(null, 1) is emitted and the stream completes.
            return database.deleteFavorites().toObservable().map(ClearResultMapper.INSTANCE).onErrorReturnItem(new ErrorCallback(null, 1));
        }

        /**
         * A stateless mapper, created once in the static initializer and shared through INSTANCE.
         */
        public static final class ClearResultMapper<T, R> implements Function<T, R> {
            public static final FavoritedEpisodesReducer.ClearAsyncAction.ClearResultMapper INSTANCE;

            @Override
            public Object apply(Object o) {
                BatchBuffer buffer = (BatchBuffer) o;
                Intrinsics.checkParameterIsNotNull(buffer, "it");
                return new EmptyAction();
            }

            static {
                ClearResultMapper<Object, Object> clearResultMapper = new ClearResultMapper<>();
                INSTANCE = (FavoritedEpisodesReducer.ClearAsyncAction.ClearResultMapper) clearResultMapper;
            }
        }
    }

    public static final class ReloadAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;

        public ReloadAsyncAction(SyncStore database){
            this.database = database;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // The loaded buffer goes through reduce, so its batches are applied on top of the
            // current records rather than replacing them, unless a batch uses action 5.
            return database.loadFavoriteRecords().toObservable().map(ReloadResultMapper.INSTANCE).onErrorReturnItem(new ErrorCallback(null, 1));
        }

        public static final class ReloadResultMapper<T, R> implements Function<T, R> {
            public static final FavoritedEpisodesReducer.ReloadAsyncAction.ReloadResultMapper INSTANCE;

            @Override
            public Object apply(Object o) {
                BatchBuffer list = (BatchBuffer) o;
                Intrinsics.checkParameterIsNotNull(list, "it");
                return new ResultAction(list);
            }

            static {
                ReloadResultMapper<Object, Object> reloadResultMapper = new ReloadResultMapper<>();
                INSTANCE = reloadResultMapper;
            }
        }
    }

    public static final class ToggleEpisodeAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final FavoriteRecord record;

        public ToggleEpisodeAsyncAction(SyncStore database, FavoriteRecord record){
            this.database = database;
            this.record = record;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // If the toggle returns an empty buffer, the filter drops it and the observable
            // completes without emitting any action; errors still become an ErrorCallback.
            return database.toggleFavorite(record).toObservable().filter(NonEmptyFilter.INSTANCE).map(ToggleResultMapper.INSTANCE).onErrorReturnItem(new ErrorCallback(null, 1));
        }

        /**
         * Passes only buffers for which isEmpty() is false.
         */
        public static final class NonEmptyFilter implements Predicate {

            public final static NonEmptyFilter INSTANCE;

            @Override
            public boolean test(Object o) {
                BatchBuffer batchBuffer = (BatchBuffer) o;
                Intrinsics.checkParameterIsNotNull(batchBuffer, "it");
                return !batchBuffer.isEmpty();
            }

            static {
                NonEmptyFilter nonEmptyFilter = new NonEmptyFilter();
                INSTANCE= nonEmptyFilter;
            }
        }

        public static final class ToggleResultMapper<T, R> implements Function<T, R> {
            public static final ToggleEpisodeAsyncAction.ToggleResultMapper INSTANCE;

            @Override
            public Object apply(Object o) {
                BatchBuffer buffer = (BatchBuffer) o;
                Intrinsics.checkParameterIsNotNull(buffer, "it");
                return new  ResultAction(buffer);
            }

            static {
                ToggleResultMapper<Object, Object> toggleResultMapper = new ToggleResultMapper<>();
                INSTANCE = (ToggleEpisodeAsyncAction.ToggleResultMapper) toggleResultMapper;
            }
        }
    }

    /**
     * onNext handler for reduce's blocking stream; it receives each Favorite after
     * RecordsUpdateConsumer has already applied it to the records.
     */
    public static final class RecordsConsumer implements Consumer {
        public final FavoritedRecords records;

        public RecordsConsumer(FavoritedRecords records){
            this.records = records;
        }

        @Override
        public void accept(Object o) {
            Favorite result = (Favorite) o;
        }
    }

    /**
     * One shared instance, passed as the onError handler of reduce's blockingSubscribe.
     */
    public static final class ErrorConsumer<T> implements Consumer {
        public final static ErrorConsumer INSTANCE;

        @Override
        public void accept(Object o) {
            Throwable error = (Throwable) o;
        }

        static {
            ErrorConsumer<Object> errorConsumer = new ErrorConsumer<>();
            INSTANCE = errorConsumer;
        }
    }
}
