/*
 * Dagger factory that builds a ContentCache from five providers. Each call to get asks every
 * provider again and passes the three disk caches, the Gson instance and the executor to a new
 * ContentCache, so each call creates a separate instance.
 */
package app.cache;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

import app.cache3.LazyValue;

import okhttp3.internal.cache.DiskLruCache;

public final class CacheFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<LazyValue<DiskLruCache>> defaultDisk;
    public final javax.inject.Provider<LazyValue<DiskLruCache>> episodeDisk;
    public final javax.inject.Provider<LazyValue<DiskLruCache>> channelDisk;
    public final javax.inject.Provider<Gson> gson;
    public final javax.inject.Provider<Executor> executor;

    @Override
    public Object get() {
        // The ContentCache constructor takes the default, episode and channel disks in that order,
        // so these arguments must stay in that order.
        return new ContentCache(this.defaultDisk.get(), this.episodeDisk.get()
                , this.channelDisk.get(), this.gson.get(), this.executor.get());
    }

    public CacheFactory(javax.inject.Provider<LazyValue<DiskLruCache>> defaultDisk, javax.inject.Provider<LazyValue<DiskLruCache>> episodeDisk, javax.inject.Provider<LazyValue<DiskLruCache>> channelDisk, javax.inject.Provider<Gson> gson, javax.inject.Provider<Executor> executor) {
        this.defaultDisk = defaultDisk;
        this.episodeDisk = episodeDisk;
        this.channelDisk = channelDisk;
        this.gson = gson;
        this.executor = executor;
    }
}
