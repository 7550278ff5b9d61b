/*
 * Schedules one-off auto-download work through WorkManager and exposes the remotely configured
 * sync interval. enqueueAutoDownload passes channel ids to AutoDownloadWorker as input data; with
 * no ids it first cancels all work under the download tag and then still enqueues a request with
 * empty input.
 */
package app.worker.v6

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.config.remote.RemoteConfigRepository
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.data.worker.download.AutoDownloadWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AutoDownloadScheduler @Inject constructor(
        private val context: Context,
        private val remoteConfig: RemoteConfigRepository
){


    fun getSyncIntervalMillis() : Long {
        // A missing remote config reads as 0, which the floor below lifts to 1800000.
        var interval = remoteConfig.remoteConfig?.getLong("sync_interval_timestamp") ?: 0L
        // Never shorter than 30 minutes
        if (interval <= 1800000L) {
            interval = 1800000L
        }
        return interval
    }

    fun enqueueAutoDownload(cids: Collection<String>?){
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val dataBuilder = Data.Builder()
        // Ids go in as a string array under key_auto_download_cids; a null or empty collection
        // adds nothing.
        if (!cids.isNullOrEmpty()) {
            val cidArray = cids.toTypedArray()
            dataBuilder.putStringArray("key_auto_download_cids", cidArray)
            AppUtils.joinStrings(",", cids)
        }
        val data = dataBuilder.build()
        // Cancelling happens only for null or empty input, so work already queued with ids stays
        // alongside the new request.
        if (cids.isNullOrEmpty()) {
            WorkManager.getInstance(context).cancelAllWorkByTag(OneTimeWorkIds.audioDownload.tag)
        }
        val downloadWork = OneTimeWorkRequest.Builder(AutoDownloadWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 600000L, TimeUnit.MILLISECONDS)
                .setInitialDelay(5, TimeUnit.SECONDS)
                .addTag(OneTimeWorkIds.audioDownload.tag)
                .setInputData(data)
                .setConstraints(constraints)
                .build()



        WorkManager.getInstance(context).enqueue(downloadWork)

    }

}
