/*
 * Holds the history feature's flow: async actions that run one SyncStore operation each and turn
 * its result into a dispatchable action, plus a reducer that applies change batches to a record
 * list. Each async action converts the store result to an Observable and maps it through a
 * singleton mapper. It then replaces any error with an ErrorAction, so the stream yields a value
 * instead of failing. Reload, upsert, remove and reset results become OnHistoriesChangedAction,
 * and clear becomes OnClearAction. reduce copies the prior state and replays the buffer's batch
 * actions onto the copy.
 */
package app.history.reducer;

import app.data.ErrorAction;
import app.sync.push.model.SyncProvider.DelegateBinder;
import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.HistoryEntry;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;

import java.util.Collection;

@n3.rx.flow.annotations.Monitored
public final class EpisodeHistoriesReducer {

    /**
     * Operations a caller can request; bindDelegate, inherited from DelegateBinder, feeds a ready
     * BatchBuffer of entries into the same change path.
     */
    public interface HistoriesActions extends DelegateBinder<HistoryEntry> {

        void reload();

        void upsert(Episode episode);

        void remove(Collection<String> eids);

        void clear();

        void reset();
    }

    // AsyncActions
    public static final class ReloadAsyncAction implements AsyncAction {

        public final SyncStore database;

        public ReloadAsyncAction(
                SyncStore database
        ) {
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // The loaded buffer is wrapped in an OnHistoriesChangedAction; a load failure emits an
            // ErrorAction instead.
            return database.loadEpisodeRecords()
                    .toObservable()
                    .map(ReloadResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorAction());
        }
    }

    public static final class UpsertAsyncAction implements AsyncAction {

        public final SyncStore database;

        public final Episode episode;

        public UpsertAsyncAction(
                SyncStore database,
                Episode episode

        ) {
            this.database = database;
            this.episode = episode;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // The filter drops empty buffers, so an upsert whose result buffer is empty emits no
            // action at all. It sits before the mapper because the mapper wraps whatever it gets,
            // even an empty buffer.
            return database.refreshHistory(episode)
                    .toObservable()
                    .filter(NonErrorFilter.INSTANCE)
                    .map(UpsertResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorAction());
        }
    }

    public static final class RemoveAsyncAction implements AsyncAction {

        public final SyncStore database;

        public final Collection<String> eids;

        public RemoveAsyncAction(
                SyncStore database,
                Collection<String> eids
        ) {
            this.database = database;
            this.eids = eids;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // The buffer returned for the removed eids is forwarded for the reducer to apply, and
            // a failure becomes an ErrorAction.
            return database.removeAllHistories(eids)
                    .toObservable()
                    .map(RemoveResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorAction());
        }
    }

    public static final class ClearAsyncAction implements AsyncAction {

        public final SyncStore database;

        public ClearAsyncAction(
                SyncStore database
        ) {
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Unlike the other actions, the delete result's content is ignored, because
            // ClearResultMapper emits a bare OnClearAction.
            return database.deleteHistories()
                    .toObservable()
                    .map(ClearResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorAction());
        }
    }

    public static final class ResetAsyncAction implements AsyncAction {

        public final SyncStore database;

        public ResetAsyncAction(
                SyncStore database
        ) {
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Reset results take the same change path as reload, so the reducer applies whatever
            // batch actions the returned buffer holds.
            return database.resetHistories()
                    .toObservable()
                    .map(ResetResultMapper.INSTANCE)
                    .onErrorReturnItem(new ErrorAction());
        }
    }

    // Actions
    public static final class OnHistoriesChangedAction implements Action {

        /**
         * The buffer whose action stream reduce replays; it is read only in reduce, not when the
         * action is built.
         */
        public final BatchBuffer<HistoryEntry> result;

        public OnHistoriesChangedAction(BatchBuffer<HistoryEntry> result) {
            this.result = result;
        }
    }

    public static final class OnClearAction implements Action {
        public OnClearAction() {
        }
    }

    // State handling
    public HistoryRecordList reduce(HistoryRecordList state, OnHistoriesChangedAction action) {
        // A fresh list receives the old state's records, and the incoming state is only read, so
        // all changes land on the copy.
        HistoryRecordList newState = new HistoryRecordList(0, 0, 3);
        newState.addAll(state);
        // Each batch action expands into its entries, and their doOnNext handler mutates newState.
        // The final consumer does nothing, and errors are only printed. newState is returned
        // without waiting, so batches the stream emits later still change this returned object.
        action.result.getActionStream()
                .flatMap(it -> handleHistoriesChanged(newState, it))
                .subscribe(HistoriesChangedConsumer.INSTANCE, ErrorLogger.INSTANCE);
        return newState;
    }

    private Observable<HistoryEntry> handleHistoriesChanged(HistoryRecordList records, BatchBuffer.BatchAction action) {
        Observable<HistoryEntry> observable;
        // Code 5 clears the copy directly and adds no entries. For example, actions [1 on A, 5, 1
        // on B] delivered in that order leave only B.
        if (action.action == 5) {
            records.clear();
            observable = Observable.empty();
        } else {
            // For any other code, each entry of the batch is emitted, and the handler applies that
            // code to the records as the entry passes.
            observable = Observable.fromIterable(action.data)
                    .doOnNext(new HistoriesChangeHandler(action, records));
        }
        return observable;
    }
}
