/*
 * Loads podcast channels either from the injected ContentCache or from the remote API reached
 * through DataManager, and hands fetched channels to helper callbacks. Single-channel network
 * reads return RxJava Singles subscribed on the io scheduler, and loadChannelWithFallback goes to
 * the server only when the cache lookup comes back empty. Multi-id loads drop duplicate ids, look
 * each one up through ChannelCacheLoader, split the entries into two groups by a Boolean key,
 * handle each group in chunks of THRESHOLD, and merge the chunk results into one LoadedChannels. A
 * static list of four timestamp maps, shared by every instance, records per-key access times.
 */
package fm.welvilin.audio.radio.podcast.data.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.net.GsonUtil;

import io.reactivex.internal.functions.Functions;
import io.reactivex.Maybe;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle;
import io.requery.proxy.PropertyState;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.ChannelWithDescResultMapper;
import app.data.MyChannelResultMapper;
import app.data.ResultRegionMapper;
import app.data.helpers.ChannelCacheLoader;
import app.data.helpers.ChannelChunkMapper;
import app.data.helpers.ChannelDescMapper;
import app.data.helpers.ChannelEntriesMapper;
import app.data.helpers.ChannelEntryMapper;
import app.data.helpers.ChannelErrorMapper;
import app.data.helpers.ChannelIdMapper;
import app.data.helpers.ChannelKeyMapper;
import app.data.helpers.ChannelListMapper;
import app.data.helpers.ChannelListMapper2;
import app.data.helpers.ChannelMapToLoaded;
import app.data.helpers.ChannelMergeFunction;
import app.data.helpers.ChannelMyMapper;
import app.data.helpers.ChannelPartitioner;
import app.data.helpers.ChannelSaveMapper;
import app.data.helpers.ChannelSaver2;
import app.data.helpers.ChannelSubscriber;
import app.data.helpers.MapKeyExtractor;
import app.cache.ContentCache;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

@Singleton
public class ChannelHelper {

    /**
     * Set by field injection after the empty constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    public DataManager dataManager;

    @Inject
    public ContentCache channelStore;

    /**
     * An inner, non-static class, so each instance needs an enclosing ChannelHelper; the given id
     * becomes the exception message.
     */
    public class NotCachedException extends Exception {
        public NotCachedException(String eid) {
            super(eid);
        }
    }

    // Last access time per key, one map per cache type
    public static final List<Map<String, Long>> cacheTimestamps = Arrays.asList(new Map[]{
            new ConcurrentHashMap<>(),
            new ConcurrentHashMap<>(),
            new ConcurrentHashMap<>(),
            new ConcurrentHashMap<>()
    });

    /**
     * which picks one of the four maps, and any index outside 0..3 throws
     * IndexOutOfBoundsException. ConcurrentHashMap rejects a null key with NullPointerException.
     * Trace for a new key: the first call returns -1, a second call with touch true stores and
     * returns the current millis, and a third call with touch false returns that same time.
     */
    public final long touchCache(int which, @NonNull String key, boolean touch) {
        Map<String, Long> cacheTimestamp = cacheTimestamps.get(which);

        Long timestamp = cacheTimestamp.get(key);

        if (timestamp != null) {
            if (touch) {
                long time = System.currentTimeMillis();
                cacheTimestamp.put(key, time);
                return time;
            }
            return timestamp;
        } else {
            // A first sighting is recorded as -1, meaning the key has been seen but has no access
            // time yet.
            cacheTimestamp.put(key, -1L);
            return -1L;
        }

    }

    /**
     * The chunk size for loadChannelsObservable: a group of 45 entries is handled as chunks of 20,
     * 20 and 5.
     */
    private static final int THRESHOLD = 20;

    @Inject
    public ChannelHelper() {
    }

    /**
     * firstOrError keeps only the first emission and signals NoSuchElementException if the API
     * source completes empty. ChannelMyMapper runs as a side effect before that emission reaches
     * the subscriber.
     */
    public Single<Channel> fetchMyChannel(@NonNull String cid) {
        return dataManager.welvilinApi.getMyChannel(cid)
                .map(MyChannelResultMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ChannelMyMapper(this, cid))
                .firstOrError();
    }

    /**
     * Runs synchronously on the caller's thread; loadChannelMaybe treats a null from this same
     * cache call as a miss.
     */
    public final Channel loadChannel(@NonNull String cid) {
        return channelStore.getChannel(cid);
    }

    public Single<Channel> fetchChannelWithDesc(@NonNull String cid) {
        return dataManager.welvilinApi.getChannelWithDesc(cid)
                .map(ChannelWithDescResultMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ChannelDescMapper(this, cid))
                .firstOrError();
    }

    public final LoadedChannels toLoadedChannels(@NonNull List<Channel> channels) {
        return (LoadedChannels) Observable.fromIterable(channels)
                .toMap(ChannelIdMapper.INSTANCE)
                .map(ChannelMapToLoaded.INSTANCE)
                .blockingGet();
    }

    /**
     * If ChannelSubscriber's Maybe completes empty, MaybeSwitchIfEmptySingle subscribes to the
     * network Single. An error from the cache side passes straight through without a network call.
     */
    public Single<Channel> loadChannelWithFallback(@NonNull String cid) {
        Maybe cached = Maybe.create(new ChannelSubscriber(this, cid)).subscribeOn(Schedulers.io());
        Single<Channel> fallback = fetchChannelWithDesc(cid);
        // A null fallback fails here with NullPointerException instead of at subscription.
        ObjectHelper.requireNonNull(fallback, "other is null");
        return new MaybeSwitchIfEmptySingle(cached, fallback);
    }

    /**
     * The write uses the channel alone; id takes no part in it.
     */
    public void storeChannel(String id, Channel channel) throws Exception {
        channelStore.putChannel(channel);
    }

    /**
     * An empty id collection produces an empty seed. The seed is created once per call, so every
     * subscription to the returned Single accumulates into that same object.
     */
    public Single<LoadedChannels> loadChannels(@NonNull Collection<String> ids) {
        return loadChannelsObservable(ids).reduce(new LoadedChannels(new HashMap()), ChannelMergeFunction.INSTANCE);
    }

    /**
     * toMap collects every lookup before anything moves on, so no chunk is emitted until all ids
     * are resolved. observeOn moves those ChannelCacheLoader lookups onto the io scheduler.
     * Example: 45 ids split 30/15 give chunks of 20 and 10 in the true group and 15 in the false
     * group.
     */
    public Observable<LoadedChannels> loadChannelsObservable(@NonNull Collection<String> ids) {

        return Observable.fromIterable(distinctStrings(ids))
                .observeOn(Schedulers.io())
                .toMap(ChannelKeyMapper.INSTANCE, new ChannelCacheLoader(this))
                .toObservable()
                .flatMap(ChannelEntriesMapper.INSTANCE)
                .groupBy(ChannelEntryMapper.INSTANCE)
                .flatMap(obj -> {
                    GroupedObservable group = (GroupedObservable) obj;
                    // groupBy yields at most two groups, one per Boolean value. Chunks in this
                    // group map one-to-one to results.
                    if ((Boolean) group.getKey()) {
                        return group.map(ChannelPartitioner.INSTANCE)
                                .buffer(THRESHOLD)
                                .doOnNext(ChannelChunkMapper.INSTANCE)
                                .map(new ChannelListMapper(this));
                    }
                    // The other group keeps only the map keys, and each chunk is flatMapped, so a
                    // chunk may contribute any number of items.
                    return group.map(MapKeyExtractor.INSTANCE)
                            .buffer(THRESHOLD)
                            .flatMap(new ChannelListMapper2(this));
                });
    }

    /**
     * Keeps the first occurrence in order, so [a, b, a, c] becomes [a, b, c], and the call blocks
     * the caller. fromIterable errors with NullPointerException on a null element, and blockingGet
     * rethrows it.
     */
    public static Collection<String> distinctStrings(@NonNull Collection<String> ids) {
        Observable source = Observable.fromIterable(ids);
        Function keySelector = Functions.identity();
        java.util.concurrent.Callable collectionSupplier = Functions.createHashSet();
        ObjectHelper.requireNonNull(keySelector, "keySelector is null");
        ObjectHelper.requireNonNull(collectionSupplier, "collectionSupplier is null");
        return (Collection) source.distinct(keySelector, collectionSupplier).toList().blockingGet();
    }

    /**
     * onComplete with no value is the Maybe way to signal a cache miss, which lets
     * switchIfEmpty-style callers fall back.
     */
    public void loadChannelMaybe(String cid, MaybeEmitter emitter) throws Exception {
        Channel cached = channelStore.getChannel(cid);
        if (cached != null) {
            emitter.onSuccess(cached);
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Blocks while mapping each channel through ChannelIdMapper in list order, then joins the
     * results with commas.
     */
    public static void joinStrings(List channels) throws Exception {
        TextUtils.join(",", (Iterable) Observable.fromIterable(channels).map(ChannelIdMapper.INSTANCE).toList().blockingGet());
    }

    /**
     * Sends all ids in one request, for example [a, b, c] as "a,b,c". onErrorReturn turns a
     * failure into a ChannelErrorMapper value, so the returned stream completes instead of
     * erroring.
     */
    public ObservableSource fetchChannels(List cid) throws Exception {
        String ids = TextUtils.join(",", cid);
        return dataManager.welvilinApi.getChannels(ids)
                .map(ResultRegionMapper.INSTANCE)
                .doOnNext(new ChannelSaveMapper(this))
                .map(new ChannelListMapper(this))
                .onErrorReturn(ChannelErrorMapper.INSTANCE);
    }

    public void saveChannel(Channel channel) throws Exception {
        channelStore.putChannel(channel);
    }

    public void saveChannelById(String id, Channel channel) throws Exception {
        channelStore.putChannel(channel);
    }

    /**
     * Blocks until every channel has passed through ChannelSaver2 in list order.
     */
    public void syncChannels(List channels) throws Exception {
        channels = (List) Observable.fromIterable(channels)
                .doOnNext(new ChannelSaver2(this))
                .map(ChannelIdMapper.INSTANCE)
                .toList()
                .blockingGet();
    }

    /**
     * An entry whose key maps to null gives false.
     */
    public static Boolean nonNullValue(Map.Entry e) throws Exception {
        return e.getValue() != null;
    }

    /**
     * Emits the entries in the map's iteration order; an empty map completes at once.
     */
    public static ObservableSource entriesToObservable(Map m) throws Exception {
        return Observable.fromIterable(m.entrySet());
    }

    /**
     * total is mutated and returned, which fits a reduce accumulator: after the last chunk it
     * holds all channels and errors.
     */
    public static LoadedChannels mergeLoaded(LoadedChannels total, LoadedChannels chunk) throws Exception {
        total.putAll(chunk);
        total.addErrors(chunk.getErrors());
        return total;

    }

    public static ChannelEntity toEntity(Channel channel) {
        ChannelEntity e = new ChannelEntity();
        // Setting each property with PropertyState.MODIFIED marks it as changed for requery when
        // the entity is written.
        e.entityProxy.set(ChannelEntity.AUTHOR, channel.getAuthor(), PropertyState.MODIFIED);
        e.setCid(channel.getCid());
        e.entityProxy.set(ChannelEntity.COVER_PATH, channel.getCoverUrl(), PropertyState.MODIFIED);
        e.entityProxy.set(ChannelEntity.SMALL_COVER_URL, channel.getSmallCoverUrl(), PropertyState.MODIFIED);
        e.entityProxy.set(ChannelEntity.BIG_COVER_URL, channel.getBigCoverUrl(), PropertyState.MODIFIED);
        e.entityProxy.set(ChannelEntity.EPISODE_COUNT, channel.getEpisodeCount(), PropertyState.MODIFIED);
        e.setLanguage(channel.getLanguage());
        e.entityProxy.set(ChannelEntity.PLAY_COUNT, channel.getPlayCount(), PropertyState.MODIFIED);
        e.entityProxy.set(ChannelEntity.SUB_COUNT, channel.getSubCount(), PropertyState.MODIFIED);
        e.entityProxy.set(ChannelEntity.TITLE, channel.getTitle(), PropertyState.MODIFIED);
        e.entityProxy.set(ChannelEntity.AUTO_DOWNLOAD, channel.isAutoDownload(), PropertyState.MODIFIED);
        // Subscription state is not copied from the channel, so each entity built here starts
        // unsubscribed.
        e.setSubscribed(false);
        // Gson serialises a null boxDonate as the text "null".
        String boxDonate = GsonUtil.Companion.getGson().toJson(channel.getBoxDonate());
        e.entityProxy.set(ChannelEntity.BOX_DONATE, boxDonate, PropertyState.MODIFIED);
        return e;
    }

    public static String identity(String s) throws Exception {
        return s;
    }

    /** The channel with its premium (payment) info, fresh from the server: the deep link to a channel's payment page opens it. */
    public Single<Channel> premiumInfo(@NonNull String cid) {
        // This is the same request as fetchChannelWithDesc, so the result always comes from the
        // server and ChannelDescMapper runs on it.
        return fetchChannelWithDesc(cid);
    }
}
