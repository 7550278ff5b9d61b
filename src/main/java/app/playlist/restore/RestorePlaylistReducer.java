/*
 * Restores the last playback queue as an asynchronous action. RestoreAction.call reads the cached
 * track list on an IO thread and drops it when it is empty. It then merges stored episode stats
 * into the episodes and, on the main thread, hands the list to the player if the player is idle. A
 * delivered list becomes a RestoreCompleteAction, and an error becomes a single EmptyAction
 * instead of failing the stream. The nested classes share the store, cache and player held by one
 * RestoreAction.
 */
package app.playlist.restore;

import app.cache.ContentCache;
import app.data.EmptyAction;
import app.data.helpers.EpisodeListMerger;
import app.data.helpers.EpisodeUtils;
import app.data.prefs.SyncStore;
import app.data.store.EpisodePlayer;
import app.playback.player.Episode2;
import k.a.a.a.a.b.a.player.TrackListSnapshot;
import k.a.a.a.a.b.a.player.TrackListState;
import app.prefs.AppPrefs;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.List;

import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
public final class RestorePlaylistReducer {

    /**
     * Marker action with no data, emitted after a restored list has reached the player step.
     */
    public static final class RestoreCompleteAction implements n3.rx.flow.Action { }

    /**
     * Loads stored stats for the cached episodes, then maps them back onto that same list through
     * EpisodeListMerger.
     */
    public static final class LoadEpisodesFunction implements io.reactivex.functions.Function {
        public final RestoreAction restoreAction;

        public LoadEpisodesFunction(RestoreAction restoreAction) {
            this.restoreAction = restoreAction;
        }

        @Override
        public Object apply(Object obj) {
            TrackListState trackListState = (TrackListState) obj;
            Intrinsics.checkParameterIsNotNull(trackListState, "it");
            Thread currentThread = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull((Object) currentThread, "Thread.currentThread()");
            currentThread.getName();
            SyncStore syncStore = this.restoreAction.welvilinLocalDatabase;
            TrackListSnapshot trackListSnapshot = (TrackListSnapshot) trackListState.state;
            Intrinsics.checkExpressionValueIsNotNull((Object) trackListSnapshot, "it.state");
            List<Episode> list = trackListSnapshot.episodes;
            // Each stats result is flat-mapped through a merger built on the snapshot's own
            // episode list. toList then gathers every output into one list, which is emitted as a
            // single item once the stats stream completes.
            return syncStore.loadEpisodeStats((Collection) list).toObservable().flatMap(new EpisodeListMerger(list)).toList().toObservable();
        }
    }

    public static final class RestorePlaybackConsumer implements io.reactivex.functions.Consumer<List> {
        public final RestoreAction restoreAction;

        public RestorePlaybackConsumer(RestoreAction restoreAction) {
            this.restoreAction = restoreAction;
        }

        @Override
        public final void accept(List list) {
            String message = "restore episode:[" + list + "]";
            // Finds the episode last recorded as playing by its id; when it is absent (-1), the
            // restore starts from the first episode.
            int indexOfEid = EpisodeUtils.indexOfEid(list, AppPrefs.getCurrentPlayingEid());
            if (indexOfEid == -1) {
                indexOfEid = 0;
            }
            // Start after the current episode if it has already been finished.
            if (EpisodeUtils.isFinished((Episode2) list.get(indexOfEid))) {
                indexOfEid++;
            }
            // Example: with three episodes, a current index of 2 and that episode finished, the
            // index becomes 3 and fails this check, so nothing is prepared.
            if (indexOfEid < list.size()) {
                EpisodePlayer episodePlayer = this.restoreAction.playerHelper;
                // Only an idle player is touched, so a player that is already busy is left as it
                // is.
                if (episodePlayer.isPlayerIdle() && !list.isEmpty()) {
                    episodePlayer.logger.logTagged("PL", "tryRestore!");
                    // Only the list and the chosen index vary; every other argument is fixed for
                    // each restore.
                    episodePlayer.prepareEpisodes(list, indexOfEid, -1L, false, false, true, true, 0, null, "rp");
                }
            }
        }
    }

    /**
     * Holds the store, cache and player that the nested restore steps read; the EpisodeHelper
     * argument is checked for null but not stored.
     */
    public static final class RestoreAction implements n3.rx.flow.operators.AsyncAction {
        public final SyncStore welvilinLocalDatabase;
        public final ContentCache cache;
        public final EpisodePlayer playerHelper;

        public RestoreAction(SyncStore syncStore, EpisodePlayer episodePlayer, ContentCache contentCache, EpisodeHelper episodeHelper) {
            Intrinsics.checkParameterIsNotNull(syncStore, "welvilinLocalDatabase");
            Intrinsics.checkParameterIsNotNull(episodePlayer, "playerHelper");
            Intrinsics.checkParameterIsNotNull(contentCache, "cache");
            Intrinsics.checkParameterIsNotNull(episodeHelper, "episodeHelper");
            this.welvilinLocalDatabase = syncStore;
            this.playerHelper = episodePlayer;
            this.cache = contentCache;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            Observable fromCache = Observable.create(new LoadFromCacheSource(this));
            Intrinsics.checkExpressionValueIsNotNull((Object) fromCache, "Observable.create { emit…nComplete()\n            }");
            // subscribeOn runs the cache read and stats lookup on the IO scheduler, and observeOn
            // moves RestorePlaybackConsumer and later steps onto the Android main thread.
            Observable restored = fromCache.subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(RestoreNonEmptyPredicate.INSTANCE).flatMap(new LoadEpisodesFunction(this), false, Integer.MAX_VALUE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new RestorePlaybackConsumer(this));
            // Lifecycle hook with an empty subscribe callback and a no-op dispose callback.
            NoOpAction onDispose = NoOpAction.INSTANCE;
            io.reactivex.functions.Consumer onSubscribe = Functions.emptyConsumer();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(onDispose, "onDispose is null");
            // The dispatcher sees a RestoreCompleteAction after a restore, one EmptyAction after
            // any error, or nothing when the cached list was empty and filtered out.
            Observable f = new ObservableDoOnLifecycle<>(restored, onSubscribe, onDispose).doOnError(ErrorConsumer.INSTANCE).map(RestoreCompleteMapper.INSTANCE).onErrorReturnItem(new EmptyAction());
            Intrinsics.checkExpressionValueIsNotNull((Object) f, "loadFromCache()\n        …ReturnItem(EmptyAction())");
            return f;
        }
    }
}
