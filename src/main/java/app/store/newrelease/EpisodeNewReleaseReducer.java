package app.store.newrelease;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.push.model.SyncProvider.DelegateBinder;
import app.sync.entity.NewRelease;
import app.data.ErrorAction;

import java.util.Collection;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\r\b\u0007\u0018\0 \u00112\u00020\u0001:\u000b\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001aB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0004H\u0007J(\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\u0006\u0010\t\u001a\u00020\u00042\u0010\u0010\n\u001a\f0\u000bR\b\u0012\u0004\u0012\u00020\b0\fH\u0002J\u0018\u0010\r\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u000eH\u0007J\u0010\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0004H\u0007\u00a8\u0006\u001b"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer;", "", "()V", "deleteAll", "Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewRelease;", "state", "handleNewReleaseChanged", "Lio/reactivex/Observable;", "Lfm/welvilin/audio/radio/podcast/db/NewReleaseDBEntity;", "records", "action", "Lfm/welvilin/audio/radio/podcast/data/localdb/BatchData$BatchAction;", "Lfm/welvilin/audio/radio/podcast/data/localdb/BatchData;", "onNewRelaseChangedAction", "Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer$_OnNewReleaseChangedAction;", "onNewReleaseClearAction", "ClearAsyncAction", "Companion", "DeleteAllEpisodeAction", "Helper", "ModifyReleaseDateAsyncAction", "ReloadAsyncAction", "RemoveAsyncAction", "RemoveByCidAsyncAction", "UpsertAsyncAction", "_OnClearAction", "_OnNewReleaseChangedAction", "app_gpRelease"}, mv = {1, 1, 16})
@n3.rx.flow.annotations.Monitored
public final class EpisodeNewReleaseReducer {

    @Metadata(d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u001e\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u001b\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\u0007J\u0018\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0017\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0011"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer$UpsertAsyncAction;", "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database", "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "episodes", "", "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;Ljava/util/Collection;)V", "getDatabase", "()Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "getEpisodes", "()Ljava/util/Collection;", "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatch", "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class UpsertAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final Collection<Episode> episodes;

        public UpsertAsyncAction(SyncStore database, Collection<? extends Episode> collection) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(collection, "episodes");
            this.database = database;
            this.episodes = (Collection<Episode>) collection;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return this.database.refreshNewReleases(this.episodes).toObservable().map(UpsertMapper.INSTANCE).onErrorReturnItem(new ErrorAction());
        }
    }

    @Metadata(d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\f"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer$ClearAsyncAction;", "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database", "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;)V", "getDatabase", "()Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatch", "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class ClearAsyncAction implements AsyncAction {
        public final SyncStore database;

        public ClearAsyncAction(SyncStore database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return this.database.deleteNewReleases().toObservable().map(DeleteAllMapper.INSTANCE).onErrorReturnItem(new ErrorAction());
        }
    }

    public static final class ResultAction implements Action {
        public final BatchBuffer<NewRelease> result;

        public ResultAction(BatchBuffer<NewRelease> batchData) {
            Intrinsics.checkParameterIsNotNull(batchData, "result");
            this.result = batchData;
        }
    }

    @Metadata(d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\f2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u0016R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0010"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer$RemoveByCidAsyncAction;", "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database", "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "cid", "", "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;Ljava/lang/String;)V", "getCid", "()Ljava/lang/String;", "getDatabase", "()Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatch", "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class RemoveByCidAsyncAction implements AsyncAction {
        public final String cid;
        public final SyncStore database;

        public RemoveByCidAsyncAction(SyncStore database, String str) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(str, "cid");
            this.database = database;
            this.cid = str;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return this.database.removeAllNewReleasesByCid(this.cid).toObservable().map(RemoveByCidMapper.INSTANCE).onErrorReturnItem(new ErrorAction());
        }
    }

    @Metadata(d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u001e\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u001b\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\u0007J\u0018\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0017\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0011"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer$RemoveAsyncAction;", "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database", "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "eids", "", "", "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;Ljava/util/Collection;)V", "getDatabase", "()Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "getEids", "()Ljava/util/Collection;", "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatch", "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class RemoveAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final Collection<String> eids;

        public RemoveAsyncAction(SyncStore database, Collection<String> collection) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(collection, "eids");
            this.database = database;
            this.eids = collection;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return this.database.removeAllNewReleases(this.eids).toObservable().map(RemoveMapper.INSTANCE).onErrorReturnItem(new ErrorAction());
        }
    }

    public interface NewReleaseActions extends DelegateBinder<NewRelease> {
        void clear();

        void remove(Collection<String> eids);

        void reload();

        void removeByCid(String cid);

        void upsert(Collection<? extends Episode> episodes);
    }

    public static final class _OnClearAction implements Action {
    }

    @Metadata(d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\f"}, d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/newrelease/EpisodeNewReleaseReducer$ReloadAsyncAction;", "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database", "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;)V", "getDatabase", "()Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "call", "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatch", "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class ReloadAsyncAction implements AsyncAction {
        public final SyncStore database;

        public ReloadAsyncAction(SyncStore database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            this.database = database;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return this.database.reloadNewReleases().toObservable().map(ReloadMapper.INSTANCE).onErrorReturnItem(new ErrorAction());
        }
    }

    public static final class DeleteAllEpisodeAction implements Action {
    }

    public final SearchState reduce(SearchState state, ResultAction action) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(action, "action");
        SearchState newState = new SearchState();
        newState.addAll(state);
        action.result.getActionStream().flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                BatchBuffer.BatchAction batchAction = (BatchBuffer.BatchAction) o;
                Intrinsics.checkParameterIsNotNull(batchAction, "it");
                Observable records;
                // a clear batch empties the state at once; other batches are applied record by record
                if (batchAction.action == 5) {
                    newState.clear();
                    records = ObservableEmpty.INSTANCE;
                    Intrinsics.checkExpressionValueIsNotNull(records, "Observable.empty()");
                } else {
                    records = Observable.fromIterable(batchAction.data).doOnNext(new NewReleaseSyncConsumer(batchAction, newState));
                    Intrinsics.checkExpressionValueIsNotNull(records, "Observable.fromIterable(\u2026  }\n                    }");
                }
                return records;
            }
        }, false, Integer.MAX_VALUE).subscribe(NoOpSuccessConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
        return newState;
    }
}
