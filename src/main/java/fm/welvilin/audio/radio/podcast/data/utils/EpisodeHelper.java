/*
 * Converts API episodes into database entities and loads episodes, their play-status records and
 * per-channel episode-list bundles from a content cache, a sync store and the remote API. A cached
 * episode is returned only while it is valid and unexpired; otherwise the code creates a bare
 * Episode carrying just the eid, or makes a network request and writes the result back to the
 * cache. Play status is looked up in the sync store for a collection of episodes and joined onto
 * each episode by eid. Most loaders are RxJava pipelines, and helper function objects are built
 * with this instance or its collaborators and plugged into map, flatMap and compose steps. A few
 * steps call blockingGet and so block the calling thread.
 */
package fm.welvilin.audio.radio.podcast.data.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import io.reactivex.internal.functions.Functions;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle;
import io.requery.proxy.PropertyState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.DataManagerEUpperMapper;
import app.data.EpisodeDescResultMapper;
import app.data.ResultAlbumMapper;
import app.data.ResultToCountMapper;
import app.cache.ContentCache;
import app.data.prefs.SyncStore;
import app.sync.state.PlaybackState2;
import app.data.helpers.BundleEpisodeMapper;
import app.data.helpers.BundleSelector;
import app.data.helpers.ChannelCollectionLoader;
import app.data.helpers.ChannelEpisodeSource;
import app.data.helpers.ChannelSaver;
import app.data.helpers.EntryMapWriter;
import app.data.helpers.EpisodeAllLoader;
import app.data.helpers.EpisodeCacheFunction;
import app.data.helpers.EpisodeCastMapper;
import app.data.helpers.EpisodeChannelBinder;
import app.data.helpers.EpisodeChannelListLoader;
import app.data.helpers.EpisodeCollectionAdder;
import app.data.helpers.EpisodeCollectionFilter;
import app.data.helpers.EpisodeCollectionMapper;
import app.data.helpers.EpisodeDescriptionUpdater;
import app.data.helpers.EpisodeEmitter;
import app.data.helpers.EpisodeEmptyConsumer;
import app.data.helpers.EpisodeEmptyMapper;
import app.data.helpers.EpisodeErrorConsumer;
import app.data.helpers.EpisodeErrorHandler;
import app.data.helpers.EpisodeFetchFunction;
import app.data.helpers.EpisodeFlatTransformer;
import app.data.helpers.EpisodeGroupMapper;
import app.data.helpers.EpisodeHelperQuery;
import app.data.helpers.EpisodeHelperSaver;
import app.data.helpers.EpisodeIdMapper;
import app.data.helpers.EpisodeListLoader;
import app.data.helpers.EpisodeListMapper;
import app.data.helpers.EpisodeListMerger;
import app.data.helpers.EpisodeListTransformer;
import app.data.helpers.EpisodeLoadFunction;
import app.data.helpers.EpisodeLoadMapper;
import app.data.helpers.EpisodeMapLoader;
import app.data.helpers.EpisodeMerger;
import app.data.helpers.EpisodeNonEmptyFilter;
import app.data.helpers.EpisodePageLoader;
import app.data.helpers.EpisodeSingleMapper;
import app.data.helpers.EpisodeSizeFilter;
import app.data.helpers.EpisodeSourceMapper;
import app.data.helpers.EpisodeStreamTransformer;
import app.data.helpers.EpisodeUtils;
import app.data.helpers.EpisodeValidFunction;
import app.data.helpers.LoadedEpisodesCollector;
import app.data.helpers.LoadedEpisodesConsumer;
import app.data.helpers.LoadedEpisodesErrorMapper;
import app.data.helpers.LoadedEpisodesMapper;
import app.data.helpers.LoadedEpisodesWrapper;
import app.data.helpers.StatusInfoApplier;
import app.data.helpers.StatusInfoJoiner;
import app.data.helpers.StatusInfoMapper;
import app.data.helpers.StatusInfoPresentFilter;
import app.data.helpers.StatusInfoSelector;

import io.reactivex.SingleSource;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import timber.log.Timber;

@Singleton
public class EpisodeHelper {
    /**
     * This is a non-static inner class, so each instance holds a reference to the enclosing
     * EpisodeHelper and can only be constructed through one.
     */
    public class NotCachedException extends Exception {
        public NotCachedException(String message) {
            super(message);
        }
    }

    /**
     * Read by getCachedEpisode and loadBundleOrComplete, and written after network loads,
     * description updates and channel resolution.
     */
    @Inject
    public ContentCache episodeCache;

    @Inject
    public DataManager dataManager;

    /**
     * Provides the per-episode stream used by loadEpisodeSingle, the status lookups through
     * loadEpisodeStats, and the channel-scoped loadEpisodeMap.
     */
    @Inject
    public SyncStore episodeSource;

    /**
     * Used only by loadChannelEpisodes to resolve the channel before its episodes are loaded.
     */
    @Inject
    public ChannelHelper channelHelper;

    @Inject
    public EpisodeHelper() {
    }

    /**
     * Most columns are set through entityProxy with PropertyState.MODIFIED, so requery treats them
     * as changed values when the entity is persisted.
     */
    public static EpisodeEntity toEpisodeEntity(@NonNull Episode episode) {
        EpisodeEntity entity = new EpisodeEntity();
        entity.entityProxy.set(EpisodeEntity.websiteKey, episode.getWebsite(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.descriptionKey, episode.getDescription(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.authorKey, episode.getAuthor(), PropertyState.MODIFIED);
        entity.setUrl(episode.getUrl());
        entity.entityProxy.set(EpisodeEntity.releaseDateKey, episode.getReleaseDate(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.titleKey, episode.getTitle(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.coverUrlKey, episode.getCoverUrl(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.eIdKey, episode.getEid(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.currentPositionKey, episode.getPlayTime(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.durationKey, episode.getDuration(), PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.sizeKey, episode.getSize(), PropertyState.MODIFIED);

        // Every converted entity gets the same scope and download status, whatever the source
        // episode holds.
        entity.setNetworkScope(1);
        entity.setDownloadStatus(0);

        // Maps "new" to 1, "played_incomplete" to 2 and "played_complete" to 3, and maps any other
        // or null status to 0; when there is no status info at all, the play-status column is left
        // unset.
        if (episode.getEpisodeStatusInfo() != null){
            String playStatus = episode.getEpisodeStatusInfo().getStatus();
            int status = 0;
            if (TextUtils.equals(playStatus, "new")) {
                status = 1;
            } else if (TextUtils.equals(playStatus, "played_incomplete")) {
                status = 2;
            } else if (TextUtils.equals(playStatus, "played_complete")) {
                status = 3;
            }
            entity.entityProxy.set(EpisodeEntity.playStatusKey, status, PropertyState.MODIFIED);
        }

        // Play count, new-play flag and sync flag are reset, so a freshly converted episode is
        // never marked as needing sync.
        entity.entityProxy.set(EpisodeEntity.playCountKey, 0, PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.newPlayKey, false, PropertyState.MODIFIED);
        entity.entityProxy.set(EpisodeEntity.needSyncKey, false, PropertyState.MODIFIED);

        entity.setCid(episode.getCid());
        // The update timestamp is the release date in epoch millis, or 0 when there is no release
        // date; the download timestamp is the conversion time.
        entity.entityProxy.set(EpisodeEntity.updateTimestampKey, episode.getReleaseDate() == null ? 0L : episode.getReleaseDate().getTime(), PropertyState.MODIFIED);
        entity.setDownloadTimestamp(Long.valueOf(System.currentTimeMillis()));

        // When the converted channel has a null or empty cid, it takes the episode's cid so the
        // link stays consistent; for example, an episode with cid "c1" whose channel has no cid
        // yields a channel entity with cid "c1".
        ChannelEntity channelEntity = ChannelHelper.toEntity(episode.getChannel());
        if (TextUtils.isEmpty(channelEntity.getCid())) {
            channelEntity.setCid(episode.getCid());
        }
        entity.setChannel(channelEntity);

        return entity;
    }

    /**
     * Each upstream item is expanded by EpisodeLoadMapper holding this helper; flatMap merges the
     * inner results as they arrive, so output order is not tied to input order.
     */
    public ObservableSource mapEpisodesObservable(Observable episodes) {
        return episodes.flatMap(new EpisodeLoadMapper(this));
    }

    /**
     * Takes only the first item of the sync store's stream for this episode; if that stream
     * completes without an item, firstOrError signals NoSuchElementException.
     */
    public Single<Episode> loadEpisodeSingle(@NonNull final Episode episode) {
        return episodeSource.episodeStream(episode)
                .map(new EpisodeSingleMapper(episode))
                .firstOrError();
    }

    /**
     * Maybe body: emits the valid, unexpired cached episode, or completes empty so that a
     * switch-if-empty caller such as loadEpisodeMaybe falls through to the network.
     */
    public void loadEpisodeOrComplete(String eid, MaybeEmitter emitter) throws Exception {
        Episode episode = getCachedEpisode(eid);
        if (episode != null) {
            emitter.onSuccess(episode);
        } else {
            emitter.onComplete();
        }
    }

    public void saveEpisode(String eid, Episode episode) throws Exception {
        episodeCache.putEpisode(episode);
    }

    public void saveEpisodeBundle(String channelId, EpisodeListBundle episodeList) throws Exception {
        episodeCache.putEpisodeList(channelId, episodeList);
    }

    /**
     * A bundle counts as a hit when it and its episode list are non-null, so an empty list is
     * still a hit; unlike episodes, bundles are not checked for expiry here.
     */
    public void loadBundleOrComplete(String channelId, MaybeEmitter emitter) throws Exception {
        EpisodeListBundle bundle = episodeCache.getEpisodeList(channelId);
        if (bundle != null && bundle.getEpisodeList() != null) {
            emitter.onSuccess(bundle);
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Each episode is cached separately by putEpisode; the errors carried by loadedEpisodes are
     * not cached.
     */
    public void saveLoadedEpisodes(LoadedEpisodes loadedEpisodes) throws Exception {
        for (Episode episode : loadedEpisodes.values()) {
            episodeCache.putEpisode(episode);
        }
    }

    /**
     * Never returns null: a cache miss, an invalid entry or an expired entry yields a new Episode
     * whose only set field is the eid.
     */
    @NonNull
    public final Episode getOrCreateEpisode(@NonNull String eid) {
        Episode episode = getCachedEpisode(eid);
        if (episode != null) {
            return episode;
        }

        episode = new Episode();
        episode.setEid(eid);
        return episode;
    }

    /**
     * Static variant of getOrCreateEpisode for callers that hold only the cache; it null-checks
     * explicitly and tests expiry before validity.
     */
    public static Episode getCachedOrNewEpisode(ContentCache episodeCache, String eid) throws Exception {
        Episode episode = episodeCache.getEpisode(eid);
        if (episode != null && !episode.checkCacheExpired() && EpisodeUtils.isValidEpisode(episode)) {
            return episode;
        }
        Episode created = new Episode();
        created.setEid(eid);
        return created;
    }

    /**
     * reduce starts from one LoadedEpisodes created when this method runs and merges every
     * emission into it with EpisodeMerger. That seed object is shared by all subscriptions to the
     * returned Single, so it should be subscribed once. A failure is logged through
     * EpisodeErrorConsumer and then replaced by the EpisodeEmptyConsumer value, so it reaches the
     * subscriber as a result rather than as an error.
     */
    public Single<LoadedEpisodes> loadEpisodesOrError(@NonNull Collection<String> episodes) {
        Single loaded = loadLoadedEpisodes(null, episodes).reduce(new LoadedEpisodes(), EpisodeMerger.INSTANCE)
                .doOnSuccess(new EpisodeCollectionAdder(episodes));
        EpisodeErrorConsumer onError = new EpisodeErrorConsumer(episodes);
        ObjectHelper.requireNonNull(onError, "onError is null");
        return loaded.doOnError(onError).onErrorReturn(EpisodeEmptyConsumer.INSTANCE);
    }

    /**
     * Returns null for a missing, invalid or expired entry; callers treat null as a cache miss.
     */
    public final Episode getCachedEpisode(@NonNull String eid) {
        Episode episode = this.episodeCache.getEpisode(eid);
        if (EpisodeUtils.isValidEpisode(episode) && !episode.checkCacheExpired()) {
            return episode;
        }
        return null;
    }

    /**
     * Each eid goes through EpisodeCacheFunction and is grouped by EpisodeValidFunction's key.
     * Every group is loaded by EpisodeLoadFunction, which shares the single ChannelSlot created
     * for this call. Results are collected into a map keyed by eid, where a duplicate eid keeps
     * the last value. The map is handed to EpisodeMapLoader with the sync store, errors become the
     * EpisodeEmptyConsumer value, and EpisodeSizeFilter checks the outcome against the requested
     * eids.
     */
    @Deprecated
    public static Observable<LoadedEpisodes> loadEpisodesLegacy(@NonNull DataManager dataManager, @NonNull SyncStore episodeSource,
                                                       @NonNull ContentCache episodeCache, @Nullable String channelId,
                                                       @NonNull List<String> eids) {
        ChannelSlot slot = new ChannelSlot(channelId);
        return Observable.fromIterable(eids)
                .map(new EpisodeCacheFunction(episodeCache))
                .groupBy(EpisodeValidFunction.INSTANCE).flatMap(new EpisodeLoadFunction(channelId, dataManager, slot, episodeCache))
                .subscribeOn(Schedulers.io())
                .toMap(EpisodeIdMapper.INSTANCE, EpisodeCastMapper.INSTANCE)
                .flatMap(new EpisodeMapLoader(episodeSource))
                .observeOn(Schedulers.io())
                .onErrorReturn(EpisodeEmptyConsumer.INSTANCE)
                .toObservable()
                .map(new EpisodeSizeFilter(true, eids))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Holds the channel resolved once for a batch of episodes of the same channel.
     */
    @Deprecated
    public static class ChannelSlot {
        /**
         * Stays null until resolveEpisodeChannel fills it. After that it is never reset: a failed
         * lookup stores an empty Channel, so later episodes in the same batch skip the lookup.
         */
        public Channel channel;

        public ChannelSlot(String channelId) {
        }
    }

    /**
     * Emits the map's entries one by one in the map's own iteration order.
     */
    public static ObservableSource entriesToObservable(Map map) throws Exception {
        return Observable.fromIterable(map.entrySet());
    }

    /**
     * Loads status records for all episodes in the map, flattens them with StatusInfoSelector and
     * writes each into episodeMap through EntryMapWriter before collecting them. The episodeMap
     * argument is therefore mutated as a side effect, and it is the map that LoadedEpisodesMapper
     * wraps.
     */
    public static SingleSource fetchStatusInfoSingle(SyncStore episodeSource, Map episodeMap) throws Exception {
        return episodeSource.loadEpisodeStats(episodeMap.values()).toObservable().flatMap(StatusInfoSelector.INSTANCE).doOnNext(new EntryMapWriter(episodeMap)).toList().map(new LoadedEpisodesMapper(episodeMap));
    }

    /**
     * The entry key is an eid; entries whose eid is not in the map are ignored, and a value that
     * is not a PlaybackState2 throws ClassCastException.
     */
    public static void putStatusInfoEntry(Map episodeMap, Map.Entry entry) throws Exception {
        Episode episode = (Episode) episodeMap.get(entry.getKey());
        if (episode != null) {
            episode.setStatusInfo((PlaybackState2) entry.getValue());
        }
    }

    /**
     * Blocks the calling thread until the eid-to-status map is built from the episodes that have
     * status info; a later episode with the same eid overwrites an earlier one. ConcurrentHashMap
     * rejects null keys and values, so every eid and status must be non-null.
     */
    public static void putStatusInfos(ConcurrentHashMap statusMap, List episodes) throws Exception {
        statusMap.putAll((Map) Observable.fromIterable(episodes).filter(StatusInfoPresentFilter.INSTANCE).toMap(EpisodeIdMapper.INSTANCE, StatusInfoMapper.INSTANCE).blockingGet());
    }

    public static void logLoadFailure(Collection eids, Throwable error) throws Exception {
        // The eid collection is passed as the single format argument, so the whole collection is
        // printed in place of %s.
        Timber.e(error, ">> Unexpected error during loading episode %s.", new Object[]{eids});
    }

    public static void logLoadErrors(Collection eids, LoadedEpisodes loadedEpisodes) throws Exception {
        loadedEpisodes.size();
        eids.size();
        int length = loadedEpisodes.getErrors().length;
        // Logs each carried error separately with the same message; nothing is logged when the
        // error array is empty.
        for (Throwable error : loadedEpisodes.getErrors()) {
            Timber.e(error, "Error during loading episodes.", new Object[0]);
        }
    }

    // Attaches a channel to an episode that has none, loading it from cache or API once per slot.
    public static void resolveEpisodeChannel(String channelId, ChannelSlot slot, DataManager dataManager, ContentCache episodeCache,
                                             Episode episode) throws Exception {
        // Channel resolution runs only for an episode that is not valid yet and only when a
        // channel id is given; otherwise the method just caches the episode if it is valid.
        if (!EpisodeUtils.isValidEpisode(episode) && !TextUtils.isEmpty(channelId)) {
            if (slot.channel == null) {
                Channel channel = TextUtils.isEmpty(channelId) ? null : episodeCache.getChannel(channelId);
                if (!EpisodeUtils.isValidChannel(channel)) {
                    // On a cache miss the channel is fetched from the API and saved through
                    // ChannelSaver, and any error becomes an empty Channel. single(default) then
                    // blocks for exactly one item: the default is used if none arrives, and more
                    // than one item makes blockingGet throw.
                    Observable channels = dataManager.welvilinApi.getChannel(channelId, "").map(ResultAlbumMapper.INSTANCE).subscribeOn(Schedulers.io()).doOnNext(new ChannelSaver(episodeCache)).onErrorReturnItem(new Channel());
                    Channel defaultChannel = new Channel();
                    ObjectHelper.requireNonNull(defaultChannel, "defaultItem is null");
                    channel = (Channel) channels.single(defaultChannel).blockingGet();
                }
                // An invalid result is still stored as an empty Channel, so the slot is filled
                // even when the lookup fails.
                if (!EpisodeUtils.isValidChannel(channel)) {
                    channel = new Channel();
                }
                slot.channel = channel;
            }

            if (EpisodeUtils.isValidChannel(slot.channel)){
                String format = String.format("episode not found channel! setChannel:%s", slot.channel.getTitle());
                episode.setChannel(slot.channel);
            }
        }
        // The episode is cached only if binding a channel made it valid, or if it already was.
        if (EpisodeUtils.isValidEpisode(episode)) {
            episodeCache.putEpisode(episode);
        }
    }

    /**
     * Without a channel id the general episode lookup is used; with one, the ids are joined, so
     * ["a","b"] becomes "a,b" for the channel-scoped endpoint.
     */
    public static ObservableSource loadEpisodesFromApi(String channelId, DataManager dataManager, List eids) throws Exception {
        String format = String.format("load episode from API: %s", eids);
        if (TextUtils.isEmpty(channelId)) {
            return dataManager.getEpisodes((Collection) eids);
        }
        String ids = TextUtils.join(",", eids);
        return dataManager.welvilinApi.getChannelSpecifiedEpisodeList(channelId, ids).map(ResultToCountMapper.INSTANCE);
    }


    /**
     * Does nothing when the channel is invalid. Otherwise each invalid episode receives the
     * channel, and any episode, valid or not, whose cid differs from channelId is logged as a
     * mismatch; this includes a null cid against a non-null id.
     */
    public static void bindChannelToEpisodes(Channel channel, String channelId, LoadedEpisodes loadedEpisodes) throws Exception {
        if (EpisodeUtils.isValidChannel(channel)) {
            for (Episode episode : loadedEpisodes.values()) {
                if (!EpisodeUtils.isValidEpisode(episode)) {
                    episode.getEid();
                    channel.getTitle();
                    episode.setChannel(channel);
                }
                if (!TextUtils.equals(channelId, episode.getCid())) {
                    Timber.e("We load episode %s[%s] of channel %s, but the passed in parameter is cid %s.",
                            new Object[]{episode.getEid(), episode.getTitle(), episode.getCid(), channelId});
                }
            }
        }
    }

    /**
     * The group key must be a Boolean, since unboxing it otherwise throws. For the true group,
     * items only pass through EpisodeEmptyMapper as a side effect. The false group's eids are
     * batched by 20, so 45 ids become requests of 20, 20 and 5. Each batch is loaded by
     * EpisodeListLoader, expanded by EpisodeNonEmptyFilter and handed to EpisodePageLoader with
     * the shared slot.
     */
    public static ObservableSource loadEpisodesPage(String channelId, DataManager dataManager, ChannelSlot slot, ContentCache episodeCache, GroupedObservable group) throws Exception {
        if ((Boolean) group.getKey()) {
            return group.doOnNext(EpisodeEmptyMapper.INSTANCE);
        }
        return group.map(EpisodeIdMapper.INSTANCE).buffer(20).flatMap(new EpisodeListLoader(channelId, dataManager)).subscribeOn(Schedulers.io()).flatMap(EpisodeNonEmptyFilter.INSTANCE).doOnNext(new EpisodePageLoader(channelId, slot, dataManager, episodeCache));
    }

    /**
     * Mutates the given episodes in place and returns a new list in the collection's iteration
     * order; an episode with no entry keeps its current status.
     */
    public static List attachStatusInfos(Collection episodes, Map statInfoMap) throws Exception {
        for (Episode episode : (Collection<Episode>) episodes) {
            PlaybackState2 status = (PlaybackState2) statInfoMap.get(episode.getEid());
            if (status != null) {
                episode.getEid();
                episode.setStatusInfo(status);
            }
        }
        return new ArrayList<>(episodes);
    }

    /**
     * Same join as attachStatusInfos, but returns the very list it was given instead of a copy.
     */
    public static List attachStatusInfoList(List episode, Map episodeMap) throws Exception {
        for (Episode e : (List<Episode>) episode) {
            PlaybackState2 status = (PlaybackState2) episodeMap.get(e.getEid());
            if (status != null) {
                String.format("loaded episode[%s] info: %s", e.getTitle(), status);
                e.setStatusInfo(status);
            }
        }
        return episode;
    }

    /**
     * Defers the join: each episode gets its status from StatusInfoApplier as it is emitted, not
     * up front.
     */
    public static ObservableSource applyStatusInfos(List episodes, Map statusInfoMap) throws Exception {
        return Observable.fromIterable(episodes).map(new StatusInfoApplier(statusInfoMap));
    }

    /**
     * The bundle must have a non-null episode list. Episodes already found in statusMap get their
     * status directly, and the rest are gathered into attachedStatusInfoEpisodes. When none are
     * missing, the bundle is emitted at once without a store query; otherwise only the missing
     * episodes are queried for the channel and BundleSelector maps the result back to the bundle.
     */
    public SingleSource loadBundleWithStatus(ConcurrentHashMap statusMap, String cid, EpisodeListBundle bundle) throws Exception {
        List<Episode> attachedStatusInfoEpisodes = new ArrayList();
        for (Episode episode : bundle.getEpisodeList()) {
            PlaybackState2 info = (PlaybackState2) statusMap.get(episode.getEid());
            if (info != null) {
                episode.setStatusInfo(info);
            } else {
                attachedStatusInfoEpisodes.add(episode);
            }
        }
        if (attachedStatusInfoEpisodes.isEmpty()) {
            return Single.just(bundle);
        }
        return loadEpisodeList(attachedStatusInfoEpisodes, cid).map(new BundleSelector(bundle));
    }

    public static SingleSource bundleToSingle(EpisodeListBundle bundle) throws Exception {
        // Only a null list is rejected, so an empty list passes through as a normal bundle. The
        // Callable hands the same Throwable instance to every subscriber.
        if (bundle.getEpisodeList() == null) {
            Throwable error = new Throwable("api episode list is empty");
            ObjectHelper.requireNonNull(error, "error is null");
            Callable callable = Functions.justCallable(error);
            ObjectHelper.requireNonNull(callable, "errorSupplier is null");
            return Single.error(callable);
        }
        return Single.just(bundle);
    }

    public static LoadedEpisodes checkLoadedCount(boolean isCacheEmpty, List eids, LoadedEpisodes loadedEpisodes) throws Exception {
        // The loaded result is kept only when the cache-empty flag is set or the counts match. For
        // example, 3 requested eids with 2 loaded and the flag false give an empty result.
        // Requested eids are counted with duplicates while the loaded map holds one entry per eid,
        // so duplicate eids also cause a mismatch.
        if (isCacheEmpty || loadedEpisodes.size() == eids.size()) {
            return loadedEpisodes;
        }
        return new LoadedEpisodes(new HashMap());
    }

    /**
     * Mutates and returns into: entries from from overwrite those with the same eid, and from's
     * errors are appended to into's.
     */
    public static LoadedEpisodes mergeLoadedEpisodes(LoadedEpisodes into, LoadedEpisodes from) throws Exception {
        into.putAll(from);
        into.addErrors(from.getErrors());
        return into;
    }

    public static boolean hasStatusInfo(Episode episode) throws Exception {
        return episode.getStatusInfo() != null;
    }

    public static void resetCachedEpisode(Episode episode) throws Exception {
        String format = String.format("load episode from cache [(%s)%s]", episode.getEid(), episode.getTitle());
        episode.reset();
    }

    public static Episode applyStatusInfo(Map statusInfoMap, Episode episode) throws Exception {
        PlaybackState2 statusInfo = (PlaybackState2) statusInfoMap.get(episode.getEid());
        if (statusInfo != null) {
            String.format("loaded episode[%s] info: %s", episode.getTitle(), statusInfo);
            episode.setStatusInfo(statusInfo);
        }
        return episode;
    }

    public static void resetEpisode(Episode episode) throws Exception {
        episode.getEid();
        episode.getTitle();
        episode.reset();
    }

    /**
     * Only the description is copied from result, so every other field of the original episode is
     * kept; the updated original is cached and returned instead of result.
     */
    public Episode updateDescription(Episode episode, Episode result) throws Exception {
        episode.setDescription(result.getDescription());
        result.getEid();
        result.getDescription();
        episodeCache.putEpisode(episode);
        return episode;
    }

    public SingleSource loadEpisodeDescription(Episode episode) throws Exception {
        // The API is called only when the description is null, so an empty description counts as
        // already loaded.
        if (episode.getDescription() == null) {
            String eid = episode.getEid();
            return dataManager.welvilinApi.getEpisodeDesc(eid).map(EpisodeDescResultMapper.INSTANCE).observeOn(Schedulers.io()).map(new EpisodeDescriptionUpdater(this, episode)).firstOrError();
        }
        return Single.just(episode);
    }

    /**
     * flatMap runs EpisodeErrorHandler on the Single's success value; an upstream error passes
     * straight through to the subscriber.
     */
    public SingleSource onErrorLoadEpisodes(Single episodes) {
        return episodes.flatMap(new EpisodeErrorHandler(this));
    }

    public static void copyErrors(LoadedEpisodes loadedEpisodes, LoadedEpisodes loadedEpisodes2) throws Exception {
        // Errors are copied from the first argument into the second; the first is left unchanged.
        loadedEpisodes2.addErrors(loadedEpisodes.getErrors());
    }

    @Deprecated
    public Observable<Episode> fetchEpisodeSingles(List<Episode> episodes) {
        // Loads status for the whole list in one store call and lets EpisodeListMerger, which
        // holds the original list, expand the result into episodes.
        return episodeSource.loadEpisodeStats((Collection) episodes).toObservable().flatMap(new EpisodeListMerger(episodes));
    }

    public ObservableSource attachStatusToLoadedEpisodes(LoadedEpisodes loadedEpisodes) throws Exception {
        // Non-empty: loads status without a channel id, lets LoadedEpisodesCollector write the
        // result into loadedEpisodes, and on failure emits LoadedEpisodesErrorMapper's value
        // instead.
        if (loadedEpisodes.size() > 0) {
            return loadEpisodeList(loadedEpisodes.values(), (String) null).map(new EpisodeSourceMapper(this))
                    .doOnSuccess(new LoadedEpisodesCollector(loadedEpisodes))
                    .onErrorReturn(new LoadedEpisodesErrorMapper(loadedEpisodes)).toObservable();
        }
        // An empty result that carries errors is still emitted so its errors reach subscribers; an
        // empty result with no errors completes without emitting anything.
        if (loadedEpisodes.hasError()) {
            return Observable.just(loadedEpisodes);
        }
        Timber.w(">> loadedEpisodes should not be empty!", new Object[0]);
        return Observable.empty();
    }

    public Observable<LoadedEpisodes> loadEpisodesStatus(@Nullable String feedId, @NonNull Collection<String> eids) {
        // Duplicate eids are removed first, and each remaining eid is processed by
        // ChannelCollectionLoader on the io scheduler. The results are grouped by
        // EpisodeValidFunction's key and each group is loaded by EpisodeHelperQuery with the feed
        // id. flatMap subscribes to every group at once with unbounded concurrency and without
        // delaying errors, so the first error ends the whole stream.
        return Observable.fromIterable(ChannelHelper.distinctStrings(eids))
            .observeOn(Schedulers.io())
            .map(new ChannelCollectionLoader(this))
            .groupBy(EpisodeValidFunction.INSTANCE)
            .flatMap(new EpisodeHelperQuery(this, feedId), false, Integer.MAX_VALUE);
    }

    public Observable<LoadedEpisodes> loadLoadedEpisodes(@Nullable String feedId, @NonNull Collection<String> eids) {
        // EpisodeCollectionFilter receives the original eids, duplicates included, rather than the
        // de-duplicated ones.
        return loadEpisodesStatus(feedId, eids)
            .compose(new EpisodeStreamTransformer(this))
            .doOnNext(new EpisodeCollectionFilter(eids));
    }

    public final LoadedEpisodes toLoadedEpisodes(@NonNull List<Episode> episodes) {
        // Blocks until the map is built; a duplicate eid keeps the last episode, and an empty list
        // yields an empty LoadedEpisodes.
        return (LoadedEpisodes) Observable.fromIterable(episodes).toMap(EpisodeIdMapper.INSTANCE).map(LoadedEpisodesWrapper.INSTANCE).blockingGet();
    }

    public Single<List<Episode>> loadEpisodeList(@NonNull Collection<Episode> episodes, String channelId) {
        Single episodeStatusInfoListSingle;
        // A null or empty channel id uses the global status lookup; otherwise the channel-scoped
        // map is loaded. Either way, EpisodeCollectionMapper maps the result together with the
        // original episodes.
        if (TextUtils.isEmpty(channelId)) {
            episodeStatusInfoListSingle = episodeSource.loadEpisodeStats(episodes);
        } else {
            episodeStatusInfoListSingle = episodeSource.loadEpisodeMap(channelId, episodes);
        }
        return episodeStatusInfoListSingle.map(new EpisodeCollectionMapper(episodes));
    }

    public Single<Episode> loadEpisodeMaybe(@NonNull String eid) {
        // The cache is checked first on the io scheduler. The remote request is subscribed only if
        // the Maybe completes empty, and a Maybe error is passed on without falling back to the
        // network.
        Maybe cached = Maybe.create(new EpisodeEmitter(this, eid)).subscribeOn(Schedulers.io());
        // A network result is saved by EpisodeHelperSaver before it is emitted, and either
        // source's result then goes through EpisodeFlatTransformer.
        Single remote = dataManager.welvilinApi.getEpisodeWithDesc(eid).map(DataManagerEUpperMapper.INSTANCE).subscribeOn(Schedulers.io()).doOnNext(new EpisodeHelperSaver(this, eid)).firstOrError();
        ObjectHelper.requireNonNull(remote, "other is null");
        return new MaybeSwitchIfEmptySingle(cached, remote).compose(new EpisodeFlatTransformer(this));
    }

    public ObservableSource loadBundleEpisodes(String channelId, ConcurrentHashMap statusInfo, EpisodeListBundle bundle) throws Exception {
        // Loads status for the bundle's full episode list, passes the shared statusInfo map to
        // StatusInfoJoiner on success, and maps the result back to the bundle.
        return loadEpisodeList(bundle.getEpisodeList(), channelId).doOnSuccess(new StatusInfoJoiner(statusInfo)).map(new BundleEpisodeMapper(bundle)).toObservable();
    }

    public ObservableSource fetchChannelEpisodes(String channelId, List eids) throws Exception {
        String ids = TextUtils.join(",", eids);
        // The mapped result is cast to EpisodeBundle, so any other type throws ClassCastException;
        // like any other error, that is replaced by the EpisodeEmptyConsumer value.
        return this.dataManager.welvilinApi.getChannelSpecifiedEpisodeList(channelId, ids).map(ResultToCountMapper.INSTANCE)
                .map(bundle -> ((fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle) bundle).getEpisodeList()).map(new EpisodeSourceMapper(this)).onErrorReturn(EpisodeEmptyConsumer.INSTANCE);
    }

    public ObservableSource fetchEpisodesByList(List eids) throws Exception {
        return this.dataManager.getEpisodes((Collection) eids).map(new EpisodeSourceMapper(this)).onErrorReturn(EpisodeEmptyConsumer.INSTANCE);
    }

    public ObservableSource loadEpisodesGroup(String channelId, GroupedObservable group) throws Exception {
        // Both groups are processed in batches of 20: true-group episodes pass through
        // EpisodeGroupMapper before batching, while false-group items are reduced to eids and
        // loaded by EpisodeChannelListLoader.
        if ((Boolean) group.getKey()) {
            return group.doOnNext(EpisodeGroupMapper.INSTANCE).buffer(20).map(new EpisodeSourceMapper(this));
        }
        return group.map(EpisodeIdMapper.INSTANCE).buffer(20).compose(new EpisodeChannelListLoader(this, channelId));
    }

    public ObservableSource fetchEpisodesByPage(String channelId, Observable eids) {
        // The transformer is chosen when this method is called: EpisodeAllLoader for a null or
        // empty channel id, otherwise EpisodeListTransformer. Every result then goes to
        // LoadedEpisodesConsumer.
        return eids.compose(TextUtils.isEmpty(channelId) ? new EpisodeAllLoader(this) : new EpisodeListTransformer(this, channelId)).doOnNext(new LoadedEpisodesConsumer(this));
    }

    public ObservableSource loadEpisodesObservable(Observable episodes) {
        // Items are moved to the io scheduler before EpisodeFetchFunction runs, so the network and
        // cache work never runs on the emitting thread.
        return episodes.observeOn(Schedulers.io()).flatMap(new EpisodeFetchFunction(this));
    }

    public ObservableSource loadChannelEpisodes(String channelId, Observable episodeIds) {
        // A failed channel load is replaced by a Channel built from the id, so the episode ids are
        // still loaded by ChannelEpisodeSource.
        return channelHelper.loadChannelWithFallback(channelId)
            .onErrorReturnItem(new Channel(channelId)).toObservable()
            .flatMap(new ChannelEpisodeSource(this, episodeIds, channelId));
    }

    public ObservableSource loadEpisodesWithOrder(Observable ids, String channelId, Channel channel) throws Exception {
        // flatMap merges EpisodeListMapper's results as they complete, so emission order follows
        // completion rather than input order; each result is then passed to EpisodeChannelBinder
        // with the channel.
        return ids.observeOn(Schedulers.io()).flatMap(new EpisodeListMapper(this, channelId)).doOnNext(new EpisodeChannelBinder(channel, channelId));
    }


    /**
     * The episodes with the play status the local database holds for them (SyncedEpisodeAction
     * maps them eid -> status info); an episode with no stored status keeps the one it has.
     */
    public Observable<Episode> observeEpisodes(List<Episode> episodes) {
        // The status Single yields one map, so each episode is emitted once in list order; these
        // are the caller's own Episode objects, mutated in place, not copies.
        return episodeSource.loadEpisodeStats(episodes).toObservable()
                .flatMap(statusMap -> Observable.fromIterable((List<Episode>) attachStatusInfos(episodes, statusMap)));
    }
}
