/*
 * Two-level store for model objects: small in-memory LRU maps backed by three lazily opened
 * DiskLruCache instances, one for general entries, one for episodes and one for channels. Values
 * are turned into JSON with Gson and written asynchronously through the executor. Disk reads run
 * synchronously on the caller's thread and decode back to the requested class. Keys are
 * lower-cased before every disk access, so keys that differ only in case share one entry. Channel
 * reads check the channel LRU first and refill it after a valid disk hit.
 */
package app.cache;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.model.EpisodesBriefBundle;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.cache3.LazyValue;
import app.data.helpers.EpisodeUtils;
import app.download.journal.IoUtils;

import okhttp3.internal.cache.DiskLruCache;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

@Singleton
public class ContentCache {
    /**
     * Runs every disk write queued by writeAsync.
     */
    public final Executor executor;
    public final LazyValue<DiskLruCache> defaultDisk;
    public final LazyValue<DiskLruCache> channelDisk;
    public final LazyValue<DiskLruCache> episodeDisk;
    public final Gson gson;

    @Inject
    public ContentCache(LazyValue<DiskLruCache> defaultDisk, LazyValue<DiskLruCache> episodeDisk,
                        LazyValue<DiskLruCache> channelDisk, Gson gson, Executor executor) {
        this.defaultDisk = defaultDisk;
        this.channelDisk = channelDisk;
        this.episodeDisk = episodeDisk;
        this.gson = gson;
        this.executor = executor;
    }

    /**
     * Holds at most 128 entries, counted one per entry because sizeOf is not overridden.
     */
    public final LruCache<String, Object> objectCache = new LruCache<>(128);

    /**
     * Keyed "_ch_<cid>" and also capped at 128 entries.
     */
    public final LruCache<String, Channel> channelCache = new LruCache<>(128);

    public static String episodeKey(@NonNull String eid) {
        // Example: eid "42" gives "_ep_42".
        return String.format("_ep_%s", eid);
    }

    public Channel getChannel(@NonNull String cid) {
        String key = String.format("_ch_%s", cid);
        Object value = this.channelCache.get(key);
        Object cached;
        try {
            // cached stays null for a missing or wrongly typed entry, which then falls through to
            // the disk read.
            if (Channel.class.isInstance(value)) {
                cached = Channel.class.cast(value);
            } else {
                cached = null;
            }
        } catch (Throwable e) {
            cached = null;
        }
        Channel channel;
        // A memory hit is used only if it passes the validity check. Otherwise the disk copy is
        // read and stored in memory only when valid, so an invalid disk result is still returned
        // but not kept.
        if (EpisodeUtils.isValidChannel((Channel) cached)) {
            channel = (Channel) cached;
        } else {
            channel = this.<Channel>readFromDisk(this.channelDisk, key, Channel.class);
            if (EpisodeUtils.isValidChannel(channel)) {
                channelCache.put(key, channel);
            }
        }
        return channel;
    }

    public <T> T get(@NonNull String key, Class<T> type) {
        synchronized (this) {
            // Locks on this ContentCache instance, while writeToDisk locks on the LazyValue, so
            // the two use different monitors.
            return readFromDisk(defaultDisk, key, type);
        }
    }

    public final <T> T readFromDisk(LazyValue<DiskLruCache> diskCache, @NonNull String key, Class<T> cls) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            // getValueOrCompute opens the disk cache on first use. A null snapshot means there is
            // no entry for the key.
            snapshot = diskCache.getValueOrCompute().get(key.toLowerCase());
            if (snapshot != null) {
                Source src = snapshot.getSource(0);
                if (src != null) {
                    Buffer buffer = new Buffer();
                    // Reads stream 0 fully into memory and decodes it as UTF-8 JSON.
                    buffer.writeAll(src);
                    T t = gson.fromJson(buffer.readUtf8(), cls);
                    // Anything restored from disk is flagged cached, and put later uses that flag
                    // to skip writing it back.
                    if (t instanceof CacheEntryState) {
                        ((CacheEntryState) t).setCached(true);
                    }
                    return t;
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a JSON parse or disk I/O error, is logged and yields null. The
            // finally block closes the snapshot on every path.
            timber.log.Timber.e(th, th.getMessage(), new Object[0]);
        } finally {
            IoUtils.closeQuietly(snapshot);
        }
        return null;
    }

    public void putChannel(Channel value) {
        // Invalid channels are dropped without a log. A valid channel is queued for disk and also
        // stored in memory at once, so getChannel can see it before the disk write finishes.
        if (EpisodeUtils.isValidChannel(value)) {
            String key = String.format("_ch_%s", value.getCid());
            this.writeAsync(this.channelDisk, key, value);
            channelCache.put(key, value);
        }
    }

    public void putEpisode(Episode value) {
        if (EpisodeUtils.isValidEpisode(value)) {
            // The save timestamp is refreshed before the value is serialized, so the disk copy
            // carries the time of this write.
            value.refreshSaveCacheTimestamp();
            this.writeAsync(this.episodeDisk, episodeKey(value.getEid()), value);
        } else {
            timber.log.Timber.w("Save invalid episode to cache: %s", new Object[]{value});
        }
    }

    public void putEpisodeList(@NonNull String lid, @NonNull EpisodeListBundle episodeList) {
        // Stores the converted brief bundle rather than the full list, under "_le_<lid>" in the
        // channel disk; getEpisodeList reverses the conversion.
        EpisodesBriefBundle data = EpisodesBriefBundle.from(episodeList);
        this.writeAsync(this.channelDisk, String.format("_le_%s", lid), data);
    }

    public void put(@NonNull String key, @NonNull Object value) {
        // Skips values that were themselves read from cache or that hold no value, so only freshly
        // loaded data is written. Example: a RadioGenresState built with error true has a null
        // state and is not stored.
        if (value instanceof CacheEntryState &&
                (((CacheEntryState) value).cached || ((CacheEntryState) value).state == null)) {
            return;
        }
        this.writeAsync(this.defaultDisk, key, value);
    }

    // Serializes the value to JSON and stores it under the lower-cased key; failed edits are aborted.
    public void writeToDisk(LazyValue diskCache, Object value, String key) {
        // Writes to the same disk cache are serialized on the LazyValue object, the same lock
        // removeFromDisk takes.
        synchronized (diskCache) {
            DiskLruCache cache = (DiskLruCache) diskCache.getValueOrCompute();
            BufferedSource buffer = null;
            Sink sink = null;
            DiskLruCache.Editor editor = null;
            try {
                String data = gson.toJson(value);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data.getBytes());
                buffer = Okio.buffer(Okio.source(inputStream));

                // -1 asks for an editor without a snapshot sequence check. If another edit of this
                // key is open, edit returns null; the NullPointerException that follows lands in
                // the catch and this write is dropped.
                editor = cache.edit(key.toLowerCase(), -1L);
                sink = editor.newSink(0);

                buffer.readAll(sink);
                editor.commit();
            } catch (Throwable th2) {
                timber.log.Timber.e(th2, th2.getMessage(), new Object[0]);
                // Aborting discards the partial edit, so the key keeps its previous value.
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (Throwable th3) {
                        timber.log.Timber.e(th3, th3.getMessage(), new Object[0]);
                    }
                }
            } finally {
                // Both ends are closed whether the write succeeded or not.
                IoUtils.closeQuietly(buffer);
                if (sink != null) {
                    try {
                        sink.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
        }
    }

    public final void writeAsync(@NonNull LazyValue<DiskLruCache> diskCache, @NonNull String key, @NonNull Object value) {
        // Returns at once and the write happens later on the executor, so a read right after a put
        // may not yet see the value.
        this.executor.execute(new CacheWriteTask(this, diskCache, value, key));
    }

    public final boolean removeFromDisk(@NonNull LazyValue<DiskLruCache> diskCache, @NonNull String key) {
        try {
            synchronized (diskCache) {
                // Returns false when the key had no entry, and also on an I/O error.
                return diskCache.getValueOrCompute().remove(key.toLowerCase());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public Episode getEpisode(String eid) {
        Episode readFromDisk = readFromDisk(this.episodeDisk, episodeKey(eid), Episode.class);
        // A disk hit whose stored eid differs from the requested one is discarded, so the caller
        // gets null rather than another episode.
        if (!(readFromDisk == null || TextUtils.equals(readFromDisk.getEid(), eid))) {
            readFromDisk = null;
        }
        return readFromDisk;
    }

    public <T> T getFromMemory(@NonNull String cachedKey, Class<T> classType) {
        synchronized (this) {
            // A missing key returns null. A stored object of another type throws
            // ClassCastException.
            return classType.cast(objectCache.get(cachedKey));
        }
    }

    public EpisodeListBundle getEpisodeList(@NonNull String cid) {
        EpisodesBriefBundle data = readFromDisk(this.channelDisk, String.format("_le_%s", cid), EpisodesBriefBundle.class);
        if (data != null) {
            // The key "_le_<cid>" must equal the one putEpisodeList wrote with its lid argument.
            return EpisodesBriefBundle.to(cid, data);
        }
        return null;
    }

    public boolean remove(@NonNull String key) {
        try {
            synchronized (this.defaultDisk) {
                // Same as removeFromDisk, applied to the default disk cache.
                return this.defaultDisk.getValueOrCompute().remove(key.toLowerCase());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
