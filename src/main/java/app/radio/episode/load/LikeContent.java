/*
 * Loads radio episodes for a list of ids, first from the content cache and then from the network,
 * and reports them through a dispatcher as LoadedRadioEpisodes2 actions. Ids that miss the cache,
 * fail validation or have expired are fetched in groups, and the results are written back to the
 * cache. The returned stream emits one closing marker action and completes.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import app.data.helpers.EpisodeUtils;
import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

@n3.rx.flow.annotations.Monitored
public final class LikeContent {

    public static final class LoadEpisodesAction implements n3.rx.flow.operators.AsyncAction {
        public final DataManager dataManager;
        public final ContentCache stateCache;
        public final List<String> eidList;

        public LoadEpisodesAction(DataManager dataManager, ContentCache stateCache, List<String> eidList) {
            Intrinsics.checkParameterIsNotNull(dataManager, "mDataManager");
            Intrinsics.checkParameterIsNotNull(stateCache, "mStateCache");
            Intrinsics.checkParameterIsNotNull(eidList, "eidList");
            this.dataManager = dataManager;
            this.stateCache = stateCache;
            // The ids are copied, so later changes to the caller's list do not affect a load.
            this.eidList = new ArrayList<>(eidList);
        }

        @Override
        public Observable<n3.rx.flow.Action> call(final n3.rx.flow.Dispatcher dispatcher) {
            return Observable.create(new ObservableOnSubscribe() {
                @Override
                public final void subscribe(ObservableEmitter emitter) {
                    RadioEpisode episode;
                    Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                    eidList.size();
                    ArrayList requestEids = new ArrayList();
                    Iterator eids = eidList.iterator();
                    HashMap episodes = new HashMap();
                    // Emitted once everything has been dispatched
                    Object radioEvent = eids.hasNext() ? new EmptyAction() : new LoadedRadioEpisodes2();

                    // Dispatch cached episodes in batches; missing or expired ones are requested below
                    while (eids.hasNext()) {
                        String eid = (String) eids.next();
                        episode = (RadioEpisode) stateCache.get(String.format("radio_episode_%s", eid), RadioEpisode.class);
                        // Ids whose cache entry is absent or invalid skip the batch and go
                        // straight to the network list.
                        if (EpisodeUtils.isValidRadioEpisode(episode)) {
                            String episodeId = episode != null ? episode.getEid() : null;
                            if (episodeId == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            episodes.put(episodeId, episode);

                            // The batch is flushed at 51 entries, not 50. With 120 valid cached
                            // ids this dispatches 51, then 51, then the last 18 once the final id
                            // is reached.
                            if (episodes.size() > 50 || !eids.hasNext()) {
                                dispatchLoadedEpisodes(LoadEpisodesAction.this, dispatcher, episodes);
                                episodes.clear();
                            }

                            // An expired entry is still dispatched from the cache and is also
                            // queued for a network refresh.
                            if (episode.checkCacheExpired()) {
                                requestEids.add(eid);
                            }
                        } else {
                            requestEids.add(eid);
                        }
                    }

                    // Sends hits left over when the last id was not a valid hit, since the flush
                    // inside the loop runs only for valid entries.
                    if (!episodes.isEmpty()) {
                        dispatchLoadedEpisodes(LoadEpisodesAction.this, dispatcher, episodes);
                        episodes.clear();
                    }

                    // Request the remaining episodes in groups of 20 ids
                    ArrayList ids = new ArrayList();
                    Iterator idsIterator = requestEids.iterator();
                    int i = 0;
                    while (idsIterator.hasNext()) {
                        ids.add(idsIterator.next());
                        ++i;
                        // Requests go in batches of 20 ids: 45 queued ids give requests of 20, 20
                        // and 5, and an empty queue makes no request.
                        if (i % 20 == 0 || !idsIterator.hasNext()) {
                            Map requestEpisodes = fetchEpisodes(TextUtils.join(",", ids));
                            if (!requestEpisodes.isEmpty()) {
                                dispatchLoadedEpisodes(LoadEpisodesAction.this, dispatcher, requestEpisodes);
                            }

                            ids.clear();
                        }
                    }

                    // An empty id list emits an empty LoadedRadioEpisodes2 here; any non-empty
                    // list emits EmptyAction, even if nothing was found.
                    emitter.onNext(radioEvent);
                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).onErrorResumeNext(Observable.empty());
        }

        /**
         * Blocks the io thread for one comma-joined request and retries it once on error. It keeps
         * valid episodes, caches each one and keys them by radio id, and any remaining failure
         * gives an empty map.
         */
        private Map<String, RadioEpisode> fetchEpisodes(String ids) {
            return (Map) (TextUtils.isEmpty(ids)
                    ? Observable.empty()
                    : this.dataManager.welvilinApi.getRadioEpisodes(ids).filter(DataManager::hasRadioEpisodes).map(DataManager::radioEpisodeList))
                    .retry(1L).flatMap(ListToObservable.INSTANCE, false, Integer.MAX_VALUE)
                    .filter(EpisodeValidityFilter.INSTANCE)
                    .doOnNext(new CacheEpisodeConsumer(this)).toMap(RadioIdMapper.INSTANCE, EpisodeIdentityMapper.INSTANCE)
                    .onErrorReturnItem(new HashMap())
                    .blockingGet();
        }

        /**
         * Does nothing for an empty map. Otherwise it subscribes to the dispatcher's result
         * without observing it.
         */
        public static final void dispatchLoadedEpisodes(LoadEpisodesAction action,
                                                        n3.rx.flow.Dispatcher dispatcher,
                                                        Map<String, RadioEpisode> episodes) {
            if (!episodes.isEmpty()) {
                episodes.size();
                dispatcher.run(new LoadedRadioEpisodes2(episodes)).subscribe();
            }
        }
    }

    public static final class EmptyAction implements n3.rx.flow.Action {
    }

    public static final class LoadedRadioEpisodes2 implements n3.rx.flow.Action {
        public final HashMap<String, RadioEpisode> episodes;

        public LoadedRadioEpisodes2() {
            this.episodes = new HashMap();
        }

        public LoadedRadioEpisodes2(Map<String, RadioEpisode> loadedEpisodes) {
            Intrinsics.checkParameterIsNotNull(loadedEpisodes, "loadedEpisodes");
            // The map is copied because the load loop clears its buffer right after dispatching
            // it.
            this.episodes = new HashMap(loadedEpisodes);
        }
    }
}
