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

import o3.a.d0;
import o3.a.j0.b.a;
import o3.a.j0.e.d.q;
import o3.a.l;
import o3.a.m;
import o3.a.s;
import o3.a.z;

import w3.a.a.d_5;

/**
 * Singleton that reads episodes from ContentCache before the network and attaches play-status info
 * from SyncStore. Several static helpers take the cache and stores as parameters, so they work
 * without an injected instance.
 */
@Singleton
public class EpisodeHelper {
    /**
     * An inner, non-static class: it can only be constructed through an EpisodeHelper instance.
     */
    public class NotCachedException extends Exception {
        public NotCachedException(String message) {
            super(message);
        }
    }

    @Inject
    public ContentCache episodeCache;

    @Inject
    public DataManager dataManager;

    @Inject
    public SyncStore episodeSource;

    @Inject
    public ChannelHelper channelHelper;

    @Inject
    public EpisodeHelper() {
    }

    /**
     * Builds a new EpisodeEntity from a network Episode. Play counters, sync flags and the
     * download timestamp are reset here rather than copied, so converting an episode again
     * discards any local play history kept on an earlier entity.
     */
    public static EpisodeEntity toEpisodeEntity(@NonNull Episode episode) {
        EpisodeEntity entity = new EpisodeEntity();
        entity.proxy.a(EpisodeEntity.WEBSITE, episode.getWebsite(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.DESCRIPTION, episode.getDescription(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.AUTHOR, episode.getAuthor(), PropertyState.MODIFIED);
        entity.setUrl(episode.getUrl());
        entity.proxy.a(EpisodeEntity.RELEASE_DATE, episode.getReleaseDate(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.TITLE, episode.getTitle(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.COVER_URL, episode.getCoverUrl(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.EID, episode.getEid(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.PLAY_TIME, episode.getPlayTime(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.DURATION, episode.getDuration(), PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.SIZE, episode.getSize(), PropertyState.MODIFIED);

        entity.setNetworkScope(1);
        entity.setDownloadStatus(0);

        // With no status info, PLAY_STATUS is left unset rather than written as 0.
        if (episode.getEpisodeStatusInfo() != null){
            String playStatus = episode.getEpisodeStatusInfo().getStatus();
            // Mapping: "new" → 1, "played_incomplete" → 2, "played_complete" → 3. Any other
            // string, including null, gives 0.
            int status = 0;
            if (TextUtils.equals(playStatus, "new")) {
                status = 1;
            } else if (TextUtils.equals(playStatus, "played_incomplete")) {
                status = 2;
            } else if (TextUtils.equals(playStatus, "played_complete")) {
                status = 3;
            }
            entity.proxy.a(EpisodeEntity.PLAY_STATUS, status, PropertyState.MODIFIED);
        }

        entity.proxy.a(EpisodeEntity.PLAY_COUNT, 0, PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.NEW_PLAY, false, PropertyState.MODIFIED);
        entity.proxy.a(EpisodeEntity.NEED_SYNC, false, PropertyState.MODIFIED);

        entity.setCid(episode.getCid());
        // Release time in epoch milliseconds, or 0 when there is no release date. A date 1000 ms
        // after the epoch gives 1000.
        entity.proxy.a(EpisodeEntity.UPDATE_TIMESTAMP, episode.getReleaseDate() == null ? 0L : episode.getReleaseDate().getTime(), PropertyState.MODIFIED);
        // This is the time of conversion, so two conversions of the same episode get different
        // values.
        entity.setDownloadTimestamp(Long.valueOf(System.currentTimeMillis()));

        ChannelEntity channelEntity = ChannelHelper.toEntity(episode.getChannel());
        // If the converted channel has no cid, the episode's cid is used, so the entity's channel
        // always carries the episode's cid.
        if (TextUtils.isEmpty(channelEntity.getCid())) {
            channelEntity.setCid(episode.getCid());
        }
        entity.setChannel(channelEntity);

        return entity;
    }

    public o3.a.v mapEpisodesObservable(s episodes) {
        return episodes.c(new EpisodeLoadMapper(this));
    }

    public z<Episode> loadEpisodeSingle(@NonNull final Episode episode) {
        return episodeSource.episodeStream(episode)
                .f(new EpisodeSingleMapper(episode))
                .c();
    }

    /**
     * Emits only a valid, unexpired cached episode. Otherwise it completes with no value rather
     * than failing, so a cache miss stays distinct from an error.
     */
    public void loadEpisodeOrComplete(String eid, m emitter) throws Exception {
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
     * A cached bundle whose episode list is null counts as a miss.
     */
    public void loadBundleOrComplete(String channelId, m emitter) throws Exception {
        EpisodeListBundle bundle = episodeCache.getEpisodeList(channelId);
        if (bundle != null && bundle.getEpisodeList() != null) {
            emitter.onSuccess(bundle);
        } else {
            emitter.onComplete();
        }
    }

    public void saveLoadedEpisodes(LoadedEpisodes loadedEpisodes) throws Exception {
        for (Episode episode : loadedEpisodes.values()) {
            episodeCache.putEpisode(episode);
        }
    }

    /**
     * Never returns null. On a miss, or when the cached episode is expired or invalid, the result
     * holds only the eid, so callers must not expect other fields to be filled.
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

    public static Episode getCachedOrNewEpisode(ContentCache episodeCache, String eid) throws Exception {
        Episode episode = episodeCache.getEpisode(eid);
        // The null check comes first because checkCacheExpired is called on the cached object.
        if (episode != null && !episode.checkCacheExpired() && EpisodeUtils.isValidEpisode(episode)) {
            return episode;
        }
        Episode created = new Episode();
        created.setEid(eid);
        return created;
    }

    /**
     * No feed id is passed, so episodes are loaded without being tied to one channel. The results
     * are combined into a fresh LoadedEpisodes seed using EpisodeMerger.
     */
    public z<LoadedEpisodes> loadEpisodesOrError(@NonNull Collection<String> episodes) {
        z loaded = loadLoadedEpisodes(null, episodes).a(new LoadedEpisodes(), EpisodeMerger.INSTANCE)
                .a(new EpisodeCollectionAdder(episodes));
        EpisodeErrorConsumer onError = new EpisodeErrorConsumer(episodes);
        a.a(onError, "onError is null");
        return new o3.a.j0.e.e.b<>(loaded, onError).d(EpisodeEmptyConsumer.INSTANCE);
    }

    public final Episode getCachedEpisode(@NonNull String eid) {
        Episode episode = this.episodeCache.getEpisode(eid);
        // checkCacheExpired is reached only when isValidEpisode returns true.
        if (EpisodeUtils.isValidEpisode(episode) && !episode.checkCacheExpired()) {
            return episode;
        }
        return null;
    }

    @Deprecated
    public static s<LoadedEpisodes> loadEpisodesLegacy(@NonNull DataManager dataManager, @NonNull SyncStore episodeSource,
                                                       @NonNull ContentCache episodeCache, @Nullable String channelId,
                                                       @NonNull List<String> eids) {
        // One slot is shared by the whole eid list, so the channel is looked up at most once per
        // call.
        ChannelSlot slot = new ChannelSlot(channelId);
        return s.a(eids)
                .f(new EpisodeCacheFunction(episodeCache))
                .e(EpisodeValidFunction.INSTANCE).c(new EpisodeLoadFunction(channelId, dataManager, slot, episodeCache))
                .b(o3.a.o0.a.c)
                .a(EpisodeIdMapper.INSTANCE, EpisodeCastMapper.INSTANCE)
                .a(new EpisodeMapLoader(episodeSource))
                .a(o3.a.o0.a.c)
                .d(EpisodeEmptyConsumer.INSTANCE)
                .d()
                .f(new EpisodeSizeFilter(true, eids))
                .b(o3.a.o0.a.c);
    }

    /**
     * Holds the channel resolved once for a batch of episodes of the same channel.
     */
    @Deprecated
    public static class ChannelSlot {
        /**
         * Null until the first lookup. After that it always holds a Channel, even a fallback, so
         * later episodes never trigger another cache or API lookup.
         */
        public Channel channel;

        public ChannelSlot(String channelId) {
        }
    }

    public static o3.a.v entriesToObservable(Map map) throws Exception {
        return s.a(map.entrySet());
    }

    public static d0 fetchStatusInfoSingle(SyncStore episodeSource, Map episodeMap) throws Exception {
        return episodeSource.loadEpisodeStats(episodeMap.values()).d().c(StatusInfoSelector.INSTANCE).c(new EntryMapWriter(episodeMap)).e().c(new LoadedEpisodesMapper(episodeMap));
    }

    public static void putStatusInfoEntry(Map episodeMap, Map.Entry entry) throws Exception {
        Episode episode = (Episode) episodeMap.get(entry.getKey());
        if (episode != null) {
            episode.setStatusInfo((PlaybackState2) entry.getValue());
        }
    }

    /**
     * Adds to the existing map, and an entry for the same eid replaces the older one.
     * ConcurrentHashMap rejects null keys and values, so every episode reaching putAll needs an
     * eid and a status info.
     */
    public static void putStatusInfos(ConcurrentHashMap statusMap, List episodes) throws Exception {
        statusMap.putAll((Map) s.a(episodes).a(StatusInfoPresentFilter.INSTANCE).a(EpisodeIdMapper.INSTANCE, StatusInfoMapper.INSTANCE).c());
    }

    public static void logLoadFailure(Collection eids, Throwable error) throws Exception {
        d_5.b(error, ">> Unexpected error during loading episode %s.", new Object[]{eids});
    }

    public static void logLoadErrors(Collection eids, LoadedEpisodes loadedEpisodes) throws Exception {
        loadedEpisodes.size();
        eids.size();
        int length = loadedEpisodes.getErrors().length;
        for (Throwable error : loadedEpisodes.getErrors()) {
            d_5.b(error, "Error during loading episodes.", new Object[0]);
        }
    }

    // Attaches a channel to an episode that has none, loading it from cache or API once per slot.
    public static void resolveEpisodeChannel(String channelId, ChannelSlot slot, DataManager dataManager, ContentCache episodeCache,
                                             Episode episode) throws Exception {
        // Only episodes that fail isValidEpisode and have a non-empty channelId get a channel.
        // Valid episodes skip straight to caching.
        if (!EpisodeUtils.isValidEpisode(episode) && !TextUtils.isEmpty(channelId)) {
            if (slot.channel == null) {
                Channel channel = TextUtils.isEmpty(channelId) ? null : episodeCache.getChannel(channelId);
                // On a cache miss the channel is requested from the API. A blank Channel is the
                // default result, so the slot is filled even when the request yields nothing.
                if (!EpisodeUtils.isValidChannel(channel)) {
                    s channels = dataManager.welvilinApi.getChannel(channelId, "").f(ResultAlbumMapper.INSTANCE).b(o3.a.o0.a.c).c(new ChannelSaver(episodeCache)).c(new Channel());
                    Channel defaultChannel = new Channel();
                    a.a(defaultChannel, "defaultItem is null");
                    channel = (Channel) new o3.a.j0.e.d.o0<>(channels, defaultChannel).c();
                }
                if (!EpisodeUtils.isValidChannel(channel)) {
                    channel = new Channel();
                }
                slot.channel = channel;
            }

            // The slot may hold a fallback Channel. It is attached only if it passes
            // isValidChannel.
            if (EpisodeUtils.isValidChannel(slot.channel)){
                String format = String.format("episode not found channel! setChannel:%s", slot.channel.getTitle());
                episode.setChannel(slot.channel);
            }
        }
        // Only episodes that are valid after the channel step are written to the cache.
        if (EpisodeUtils.isValidEpisode(episode)) {
            episodeCache.putEpisode(episode);
        }
    }

    /**
     * Without a channel id, the general by-ids lookup is used. With one, the ids are comma-joined
     * for the channel endpoint, e.g. ["a","b"] → "a,b".
     */
    public static o3.a.v loadEpisodesFromApi(String channelId, DataManager dataManager, List eids) throws Exception {
        String format = String.format("load episode from API: %s", eids);
        if (TextUtils.isEmpty(channelId)) {
            return dataManager.getEpisodesByIds((Collection) eids);
        }
        String ids = TextUtils.join(",", eids);
        return dataManager.welvilinApi.getChannelSpecifiedEpisodeList(channelId, ids).f(ResultToCountMapper.INSTANCE);
    }


    /**
     * Does nothing for an invalid channel, not even the cid-mismatch log. A mismatch between the
     * passed cid and an episode's cid is logged, never corrected.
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
                    d_5.b("We load episode %s[%s] of channel %s, but the passed in parameter is cid %s.",
                            new Object[]{episode.getEid(), episode.getTitle(), episode.getCid(), channelId});
                }
            }
        }
    }

    public static o3.a.v loadEpisodesPage(String channelId, DataManager dataManager, ChannelSlot slot, ContentCache episodeCache, o3.a.k0.b group) throws Exception {
        if ((Boolean) group.a) {
            return group.c(EpisodeEmptyMapper.INSTANCE);
        }
        return group.f(EpisodeIdMapper.INSTANCE).a(20).c(new EpisodeListLoader(channelId, dataManager)).b(o3.a.o0.a.c).c(EpisodeNonEmptyFilter.INSTANCE).c(new EpisodePageLoader(channelId, slot, dataManager, episodeCache));
    }

    /**
     * Mutates the passed episodes in place and returns a new ArrayList copy. Episodes with no
     * entry keep whatever status info they already had.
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
     * Unlike attachStatusInfos, this returns the same list instance, not a copy.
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

    public static o3.a.v applyStatusInfos(List episodes, Map statusInfoMap) throws Exception {
        return s.a(episodes).f(new StatusInfoApplier(statusInfoMap));
    }

    /**
     * Episodes already in statusMap get their info directly, and only the rest are queried. When
     * none are missing, the bundle is returned without any store call.
     */
    public d0 loadBundleWithStatus(ConcurrentHashMap statusMap, String cid, EpisodeListBundle bundle) throws Exception {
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
            return z.b(bundle);
        }
        return loadEpisodeList(attachedStatusInfoEpisodes, cid).c(new BundleSelector(bundle));
    }

    /**
     * Only a null list is an error. An empty, non-null list passes through as a normal bundle.
     */
    public static d0 bundleToSingle(EpisodeListBundle bundle) throws Exception {
        if (bundle.getEpisodeList() == null) {
            Throwable error = new Throwable("api episode list is empty");
            a.a(error, "error is null");
            Callable callable = Functions.a(error);
            a.a(callable, "errorSupplier is null");
            return new o3.a.j0.e.e.d_2<>(callable);
        }
        return z.b(bundle);
    }

    /**
     * All or nothing unless isCacheEmpty. For example, with 5 eids and 4 loaded, the result is a
     * new, empty LoadedEpisodes, and the loaded entries and their errors are dropped. With 5 of 5,
     * the input is returned unchanged.
     */
    public static LoadedEpisodes checkLoadedCount(boolean isCacheEmpty, List eids, LoadedEpisodes loadedEpisodes) throws Exception {
        if (isCacheEmpty || loadedEpisodes.size() == eids.size()) {
            return loadedEpisodes;
        }
        return new LoadedEpisodes(new HashMap());
    }

    /**
     * Mutates and returns `into`. Entries from `from` replace same-key entries, and errors are
     * appended.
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
     * Only the description is taken from `result`. The original episode, with the new description,
     * is what gets cached and returned.
     */
    public Episode updateDescription(Episode episode, Episode result) throws Exception {
        episode.setDescription(result.getDescription());
        result.getEid();
        result.getDescription();
        episodeCache.putEpisode(episode);
        return episode;
    }

    /**
     * A fetch happens only for a null description. An empty string counts as present and skips the
     * request.
     */
    public d0 loadEpisodeDescription(Episode episode) throws Exception {
        if (episode.getDescription() == null) {
            String eid = episode.getEid();
            return dataManager.welvilinApi.getEpisodeDesc(eid).f(EpisodeDescResultMapper.INSTANCE).a(o3.a.o0.a.c).f(new EpisodeDescriptionUpdater(this, episode)).c();
        }
        return z.b(episode);
    }

    public d0 onErrorLoadEpisodes(z episodes) {
        return episodes.a(new EpisodeErrorHandler(this));
    }

    /**
     * Direction: errors go from the first argument into the second.
     */
    public static void copyErrors(LoadedEpisodes loadedEpisodes, LoadedEpisodes loadedEpisodes2) throws Exception {
        loadedEpisodes2.addErrors(loadedEpisodes.getErrors());
    }

    @Deprecated
    public s<Episode> fetchEpisodeSingles(List<Episode> episodes) {
        return episodeSource.loadEpisodeStats((Collection) episodes).d().c(new EpisodeListMerger(episodes));
    }

    /**
     * Three cases. Non-empty input has its stats loaded. Empty input with errors is emitted as-is
     * so the errors reach the subscriber. Empty input without errors is logged and gives q.a.
     */
    public o3.a.v attachStatusToLoadedEpisodes(LoadedEpisodes loadedEpisodes) throws Exception {
        if (loadedEpisodes.size() > 0) {
            return loadEpisodeList(loadedEpisodes.values(), (String) null).c(new EpisodeSourceMapper(this))
                    .a(new LoadedEpisodesCollector(loadedEpisodes))
                    .d(new LoadedEpisodesErrorMapper(loadedEpisodes)).d();
        }
        if (loadedEpisodes.hasError()) {
            return s.d(loadedEpisodes);
        }
        d_5.d(">> loadedEpisodes should not be empty!", new Object[0]);
        return q.a;
    }

    public s<LoadedEpisodes> loadEpisodesStatus(@Nullable String feedId, @NonNull Collection<String> eids) {
        // Ids are deduplicated first, so a repeated eid is loaded once.
        return s.a(ChannelHelper.distinctStrings(eids))
            .a(o3.a.o0.a.c)
            .f(new ChannelCollectionLoader(this))
            .e(EpisodeValidFunction.INSTANCE)
            .a(new EpisodeHelperQuery(this, feedId), false, Integer.MAX_VALUE);
    }

    public s<LoadedEpisodes> loadLoadedEpisodes(@Nullable String feedId, @NonNull Collection<String> eids) {
        return loadEpisodesStatus(feedId, eids)
            .a(new EpisodeStreamTransformer(this))
            .c(new EpisodeCollectionFilter(eids));
    }

    public final LoadedEpisodes toLoadedEpisodes(@NonNull List<Episode> episodes) {
        return (LoadedEpisodes) s.a(episodes).i(EpisodeIdMapper.INSTANCE).c(LoadedEpisodesWrapper.INSTANCE).c();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Either one loads stats without a channel scope.
     * A non-empty id uses the channel-scoped map.
     */
    public z<List<Episode>> loadEpisodeList(@NonNull Collection<Episode> episodes, String channelId) {
        z episodeStatusInfoListSingle;
        if (TextUtils.isEmpty(channelId)) {
            episodeStatusInfoListSingle = episodeSource.loadEpisodeStats(episodes);
        } else {
            episodeStatusInfoListSingle = episodeSource.loadEpisodeMap(channelId, episodes);
        }
        return episodeStatusInfoListSingle.c(new EpisodeCollectionMapper(episodes));
    }

    /**
     * Cache first. MaybeSwitchIfEmptySingle subscribes to the remote request only when the cached
     * source completes empty, so a cache hit makes no network call.
     */
    public z<Episode> loadEpisodeMaybe(@NonNull String eid) {
        l cached = l.a(new EpisodeEmitter(this, eid)).b(o3.a.o0.a.c);
        z remote = dataManager.welvilinApi.getEpisodeWithDesc(eid).f(DataManagerEUpperMapper.INSTANCE).b(o3.a.o0.a.c).c(new EpisodeHelperSaver(this, eid)).c();
        a.a(remote, "other is null");
        return new MaybeSwitchIfEmptySingle(cached, remote).a(new EpisodeFlatTransformer(this));
    }

    public o3.a.v loadBundleEpisodes(String channelId, ConcurrentHashMap statusInfo, EpisodeListBundle bundle) throws Exception {
        return loadEpisodeList(bundle.getEpisodeList(), channelId).a(new StatusInfoJoiner(statusInfo)).c(new BundleEpisodeMapper(bundle)).d();
    }

    public o3.a.v fetchChannelEpisodes(String channelId, List eids) throws Exception {
        // Ids are comma-joined, e.g. ["a","b"] → "a,b".
        String ids = TextUtils.join(",", eids);
        return this.dataManager.welvilinApi.getChannelSpecifiedEpisodeList(channelId, ids).f(ResultToCountMapper.INSTANCE).f(new EpisodeSourceMapper(this)).g(EpisodeEmptyConsumer.INSTANCE);
    }

    public o3.a.v fetchEpisodesByList(List eids) throws Exception {
        return this.dataManager.getEpisodesByIds((Collection) eids).f(new EpisodeSourceMapper(this)).g(EpisodeEmptyConsumer.INSTANCE);
    }

    public o3.a.v loadEpisodesGroup(String channelId, o3.a.k0.b group) throws Exception {
        if ((Boolean) group.a) {
            return group.c(EpisodeGroupMapper.INSTANCE).a(20).f(new EpisodeSourceMapper(this));
        }
        return group.f(EpisodeIdMapper.INSTANCE).a(20).a(new EpisodeChannelListLoader(this, channelId));
    }

    public o3.a.v fetchEpisodesByPage(String channelId, s eids) {
        // An empty or null channelId loads across all channels. Otherwise ids are loaded through
        // the channel-specific path.
        return eids.a(TextUtils.isEmpty(channelId) ? new EpisodeAllLoader(this) : new EpisodeListTransformer(this, channelId)).c(new LoadedEpisodesConsumer(this));
    }

    public o3.a.v loadEpisodesObservable(s episodes) {
        return episodes.a(o3.a.o0.a.c).c(new EpisodeFetchFunction(this));
    }

    public o3.a.v loadChannelEpisodes(String channelId, s episodeIds) {
        // A Channel built from channelId alone is the fallback value for the channel lookup.
        return channelHelper.loadChannelWithFallback(channelId)
            .a(new Channel(channelId)).d()
            .c(new ChannelEpisodeSource(this, episodeIds, channelId));
    }

    public o3.a.v loadEpisodesWithOrder(s ids, String channelId, Channel channel) throws Exception {
        return ids.a(o3.a.o0.a.c).c(new EpisodeListMapper(this, channelId)).c(new EpisodeChannelBinder(channel, channelId));
    }

}
