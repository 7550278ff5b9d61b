/*
 * Opens a general-purpose OkHttp DiskLruCache in the "lru_cache" directory with a 128 MiB
 * (134,217,728-byte) limit, twice that of the channel and episode caches; the suppression lets it
 * reach OkHttp's internal constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fm.welvilin.audio.radio.podcast.injection.module

import android.app.Application
import app.di.factory.CacheModule
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem

/**
 * Creates the general disk lru cache.
 *
 */
class DiskLruCacheFactory(private val cacheModule: CacheModule,
                          private val application: Application)
    : () -> DiskLruCache {
    override fun invoke(): DiskLruCache {
        val cacheFile = CacheModule.createCacheDir(cacheModule, application, "lru_cache")
        return DiskLruCache(FileSystem.SYSTEM, cacheFile, 1,
                1, 128L * 1024 * 1024, TaskRunner.INSTANCE)
    }
}
