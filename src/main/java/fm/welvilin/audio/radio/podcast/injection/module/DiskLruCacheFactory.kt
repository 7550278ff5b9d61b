package fm.welvilin.audio.radio.podcast.injection.module

import android.app.Application
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem

/**
 * Creates the general disk lru cache.
 *
 */
class DiskLruCacheFactory(private val cacheModule: NetModule,
                          private val application: Application)
    : () -> DiskLruCache {
    /**
     * Cache version 1 with one value per entry, capped at 128 MiB (134,217,728 bytes).
     */
    override fun invoke(): DiskLruCache {
        val cacheFile = cacheModule.cacheDirectory(application, "lru_cache")
        // Changing the version argument discards the entries already stored.
        return DiskLruCache.create(FileSystem.SYSTEM, cacheFile, 1,
                1, 128L * 1024 * 1024)
    }
}
