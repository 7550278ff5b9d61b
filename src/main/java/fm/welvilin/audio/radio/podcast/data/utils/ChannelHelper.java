package fm.welvilin.audio.radio.podcast.data.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.db.ChannelEntity;
import fm.welvilin.net.GsonUtil;

import io.reactivex.internal.functions.Functions;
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

import o3.a.i0.i;
import o3.a.j0.b.a;
import o3.a.m;
import o3.a.s;
import o3.a.v;
import o3.a.z;

@Singleton
public class ChannelHelper {

    @Inject
    public DataManager dataManager;

    @Inject
    public ContentCache channelStore;

    /**
     * This is an inner class, so creating it needs an enclosing ChannelHelper instance. The
     * message is the id that was not cached.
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
     * Returns the stored time for key, or now if touch is set. A key seen for the first time is
     * stored as -1 and returns -1 even when touch is true, so it only gets a real time on a later
     * touching call. which must be 0 to 3 because there are four maps; any other value throws
     * IndexOutOfBoundsException. A null key throws from ConcurrentHashMap.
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
            // -1 marks a key as seen but never touched.
            cacheTimestamp.put(key, -1L);
            return -1L;
        }

    }

    /**
     * Both branches in loadChannelsObservable take this same value.
     */
    private static final int THRESHOLD = 20;

    /**
     * Fields are injected after this constructor runs, so they are still null inside it.
     */
    @Inject
    public ChannelHelper() {
    }

    public z<Channel> fetchMyChannel(@NonNull String cid) {
        return dataManager.api.getMyChannel(cid)
                .f(MyChannelResultMapper.INSTANCE)
                .b(o3.a.o0.a.c)
                .c(new ChannelMyMapper(this, cid))
                .c();
    }

    public final Channel loadChannel(@NonNull String cid) {
        return channelStore.getChannel(cid);
    }

    public z<Channel> fetchChannelWithDesc(@NonNull String cid) {
        return dataManager.api.getChannelWithDesc(cid)
                .f(ChannelWithDescResultMapper.INSTANCE)
                .b(o3.a.o0.a.c)
                .c(new ChannelDescMapper(this, cid))
                .c();
    }

    public final LoadedChannels toLoadedChannels(@NonNull List<Channel> channels) {
        return (LoadedChannels) s.a(channels)
                .i(ChannelIdMapper.INSTANCE)
                .c(ChannelMapToLoaded.INSTANCE)
                .c();
    }

    public z<Channel> loadChannelWithFallback(@NonNull String cid) {
        o3.a.l cached = o3.a.l.a(new ChannelSubscriber(this, cid)).b(o3.a.o0.a.c);
        z<Channel> fallback = fetchChannelWithDesc(cid);
        a.a(fallback, "other is null");
        // The switch only subscribes to the network call when the cached lookup completes empty.
        // The Single is still built on every call.
        return new MaybeSwitchIfEmptySingle(cached, fallback);
    }

    public void storeChannel(String id, Channel channel) throws Exception {
        channelStore.putChannel(channel);
    }

    public z<LoadedChannels> loadChannels(@NonNull Collection<String> ids) {
        // Starts from an empty LoadedChannels, so an empty id collection gives an empty result
        // rather than null.
        return loadChannelsObservable(ids).a(new LoadedChannels(new HashMap()), ChannelMergeFunction.INSTANCE);
    }

    public s<LoadedChannels> loadChannelsObservable(@NonNull Collection<String> ids) {

        return s.a(distinctStrings(ids))
                .a(o3.a.o0.a.c)
                .a(ChannelKeyMapper.INSTANCE, new ChannelCacheLoader(this))
                .d()
                .c(ChannelEntriesMapper.INSTANCE)
                .e(ChannelEntryMapper.INSTANCE)
                .c(group -> {
                    if ((Boolean) group.a) {
                        return group.f(ChannelPartitioner.INSTANCE)
                                .a(THRESHOLD)
                                .c(ChannelChunkMapper.INSTANCE)
                                .f(new ChannelListMapper(this));
                    }
                    return group.f(MapKeyExtractor.INSTANCE)
                            .a(THRESHOLD)
                            .c(new ChannelListMapper2(this));
                });
    }

    /**
     * The HashSet supplier remembers ids already seen, so repeated ids yield one entry and are
     * looked up once.
     */
    public static Collection<String> distinctStrings(@NonNull Collection<String> ids) {
        s source = s.a(ids);
        i keySelector = Functions.a_10;
        Functions.HashSetCallable collectionSupplier = Functions.HashSetCallable.INSTANCE;
        // These checks throw NullPointerException with these messages before the operator is
        // built.
        a.a(keySelector, "keySelector is null");
        a.a(collectionSupplier, "collectionSupplier is null");
        return (Collection) new o3.a.j0.e.d.j<>(source, keySelector, collectionSupplier).e().c();
    }

    /**
     * Completes empty rather than failing on a miss, so a switch-if-empty fallback can take over.
     * Only one of the two signals is ever sent.
     */
    public void loadChannelMaybe(String cid, m emitter) throws Exception {
        Channel cached = channelStore.getChannel(cid);
        if (cached != null) {
            emitter.onSuccess(cached);
        } else {
            emitter.onComplete();
        }
    }

    public static void joinStrings(List channels) throws Exception {
        TextUtils.join(",", (Iterable) s.a(channels).f(ChannelIdMapper.INSTANCE).e().c());
    }

    public v fetchChannels(List cid) throws Exception {
        String ids = TextUtils.join(",", cid);
        return dataManager.api.getChannels(ids)
                .f(ResultRegionMapper.INSTANCE)
                .c(new ChannelSaveMapper(this))
                .f(new ChannelListMapper(this))
                .g(ChannelErrorMapper.INSTANCE);
    }

    public void saveChannel(Channel channel) throws Exception {
        channelStore.putChannel(channel);
    }

    public void saveChannelById(String id, Channel channel) throws Exception {
        channelStore.putChannel(channel);
    }

    public void syncChannels(List channels) throws Exception {
        channels = (List) s.a(channels)
                .c(new ChannelSaver2(this))
                .f(ChannelIdMapper.INSTANCE)
                .e()
                .c();
    }

    /**
     * False only for entries whose value is null.
     */
    public static Boolean nonNullValue(Map.Entry e) throws Exception {
        return e.getValue() != null;
    }

    public static v entriesToObservable(Map m) throws Exception {
        return s.a(m.entrySet());
    }

    /**
     * Changes total in place and returns it, so one accumulator collects the channels and errors
     * of every chunk.
     */
    public static LoadedChannels mergeLoaded(LoadedChannels total, LoadedChannels chunk) throws Exception {
        total.putAll(chunk);
        total.addErrors(chunk.getErrors());
        return total;

    }

    /**
     * Values set through the proxy are marked MODIFIED, so requery treats them as changed when the
     * entity is persisted.
     */
    public static ChannelEntity toEntity(Channel channel) {
        ChannelEntity e = new ChannelEntity();
        e.proxy.a(ChannelEntity.AUTHOR, channel.getAuthor(), PropertyState.MODIFIED);
        e.setCid(channel.getCid());
        e.proxy.a(ChannelEntity.COVER_URL, channel.getCoverUrl(), PropertyState.MODIFIED);
        e.proxy.a(ChannelEntity.SMALL_COVER_URL, channel.getSmallCoverUrl(), PropertyState.MODIFIED);
        e.proxy.a(ChannelEntity.BIG_COVER_URL, channel.getBigCoverUrl(), PropertyState.MODIFIED);
        e.proxy.a(ChannelEntity.EPISODE_COUNT, channel.getEpisodeCount(), PropertyState.MODIFIED);
        e.setLanguage(channel.getLanguage());
        e.proxy.a(ChannelEntity.PLAY_COUNT, channel.getPlayCount(), PropertyState.MODIFIED);
        e.proxy.a(ChannelEntity.SUB_COUNT, channel.getSubCount(), PropertyState.MODIFIED);
        e.proxy.a(ChannelEntity.TITLE, channel.getTitle(), PropertyState.MODIFIED);
        e.proxy.a(ChannelEntity.AUTO_DOWNLOAD, channel.isAutoDownload(), PropertyState.MODIFIED);
        // The subscription flag is never copied from the channel; a new entity always starts
        // unsubscribed.
        e.setIs_subscribed(false);
        // BoxDonate is stored as a Gson JSON string, not as an object column.
        String boxDonate = GsonUtil.Companion.getGson().a(channel.getBoxDonate());
        e.proxy.a(ChannelEntity.BOX_DONATE, boxDonate, PropertyState.MODIFIED);
        return e;
    }

    public static String identity(String s) throws Exception {
        return s;
    }
}
