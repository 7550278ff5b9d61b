/*
 * Runnable handed to the cache executor that performs one deferred disk write by calling
 * ContentCache.writeToDisk with the captured disk cache, value and key.
 */
package app.cache;

import app.cache3.LazyValue;

public final class CacheWriteTask implements Runnable {
    private final ContentCache cache;
    private final LazyValue diskCache;
    private final Object value;
    private final String key;

    public CacheWriteTask(ContentCache cache, LazyValue diskCache, Object value, String key) {
        this.cache = cache;
        this.diskCache = diskCache;
        this.value = value;
        this.key = key;
    }

    @Override
    public final void run() {
        // Runs on whatever thread the executor picks, and writeToDisk does its own locking on the
        // disk cache.
        this.cache.writeToDisk(this.diskCache, this.value, this.key);
    }
}
