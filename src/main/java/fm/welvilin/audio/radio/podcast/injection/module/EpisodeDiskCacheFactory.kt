/*
 * Opens the episode cache as an OkHttp DiskLruCache over "episodes_lru_cache", with app version 1,
 * one value per entry and a 64 MiB limit; once that limit is passed, the least recently used
 * entries are evicted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fm.welvilin.audio.radio.podcast.injection.module

import android.app.Application
import app.di.factory.CacheModule
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem

/**
 * Creates the episode disk lru cache.
 *
 */
class EpisodeDiskCacheFactory(private val cacheModule: CacheModule,
                              private val application: Application)
    : () -> DiskLruCache {
    override fun invoke(): DiskLruCache {
        val cacheFile = CacheModule.createCacheDir(cacheModule, application, "episodes_lru_cache")
        return DiskLruCache(FileSystem.SYSTEM, cacheFile, 1,
                1, 64L * 1024 * 1024, TaskRunner.INSTANCE)
    }
}
