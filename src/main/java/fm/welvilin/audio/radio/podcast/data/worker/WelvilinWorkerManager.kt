package fm.welvilin.audio.radio.podcast.data.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.config.remote.RemoteConfigRepository
import app.worker.v6.AutoDownloadScheduler
import app.worker.v6.PeriodicWorkIds
import fm.welvilin.audio.radio.podcast.data.worker.download.AutoDownloadWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's WorkManager work: auto-download now (one-off, AutoDownloadScheduler) for some channels
 * or all (null), and the periodic auto-download at the remote sync interval.
 */
@Singleton
class WelvilinWorkerManager @Inject constructor(
        private val context: Context,
        remoteConfig: RemoteConfigRepository
) {
    val scheduler = AutoDownloadScheduler(context, remoteConfig)

    fun enqueueAutoDownload(cids: Collection<String>?) = scheduler.enqueueAutoDownload(cids)

    /** Channels that got new episodes: download them now. */
    fun autoDownload(cids: Collection<String>) = scheduler.enqueueAutoDownload(cids)

    /** Keeps one periodic auto-download (a running schedule stays). */
    fun scheduleAutoDownload(cids: Collection<String>?) {
        val data = Data.Builder()
        if (!cids.isNullOrEmpty()) {
            data.putStringArray("key_auto_download_cids", cids.toTypedArray())
        }
        val request = PeriodicWorkRequest.Builder(AutoDownloadWorker::class.java,
                scheduler.getSyncIntervalMillis(), TimeUnit.MILLISECONDS)
                .addTag(PeriodicWorkIds.periodicAudoDownload.tag)
                .setInputData(data.build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(PeriodicWorkIds.periodicAudoDownload.id,
                ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
