/*
 * Uploads an episode draft's audio and then its cover image, reporting progress to a callback and
 * writing the resulting object keys back onto the Episode. The audio takes either a segmented
 * big-file chain or a single multipart upload, depending on a remote size threshold. Its
 * UploadFile result gates the cover upload inside one flatMap. Constructing the class also
 * installs the shared upload journal that UploadLog writes to.
 */
package fm.welvilin.live.ui.utils.upload

import android.text.TextUtils
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper
import app.config.remote.RemoteConfigRepository as RemoteConfig
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile
import k.a.a.a.a.l.upload.UploadFileRequestBody
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.data.model.log.UploadJournal
import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.BigFileUploadFunctions
import app.live.upload.segment.BigFileToUploadMapper
import app.live.upload.segment.CheckUploadMapper
import app.live.upload.segment.ImageProgressListener
import app.live.upload.segment.ImageUploadConsumer
import app.live.upload.segment.SegmentMerger
import app.live.upload.segment.SegmentSplitter
import app.live.upload.segment.SessionIdMapper
import java.io.File
import javax.inject.Inject

/**
 * Holds no per-upload state, so one instance can serve many calls, but each call mutates the
 * Episode it is given.
 */
class UploadUtils @Inject constructor(
        @JvmField val liveDataManager: LiveDataManager,
        private val dataManager: DataManager,
        preferences: PreferencesManager,
        private val bigFileUploadUtils: BigFileUploadUtils,
        private val remoteConfig: RemoteConfig,
        private var journalPath: String
) {

    init {
        // Replaces the global UploadLog journal, so the most recently constructed instance decides
        // where every UploadLog message goes.
        UploadLog.uploadJournal = UploadJournal(preferences, journalPath)
    }

    /**
     * Returns a cold Observable, so nothing is uploaded until it is subscribed. The callback may
     * fire on I/O threads.
     */
    fun uploadRecordDraft(episode: Episode, callback: (progress: Int, episodeResult: Episode?) -> Unit): Observable<UploadFile> {
        val observable: Observable<UploadFile> = if (episode.url.isNullOrEmpty()) {
            var audioFilePath = episode.audioFilePath
            if (TextUtils.isEmpty(audioFilePath)) {
                ToastUtils.showToastResource(R.string.m1)
                UploadLog.d("UploadUtils", "${Thread.currentThread().name} audioFilePath is empty")
                // Completes without emitting, so the cover step never runs and subscribers see no
                // error.
                return Observable.empty()
            }

            val file = File(audioFilePath)
            // A missing config or key yields 0, which sends every file down the single-request
            // branch. The value is in megabytes: 50 means files over 52,428,800 bytes take the
            // segmented path.
            val throttle = (remoteConfig.remoteConfig?.getLong("lv_upload_throttle") ?: 0L).toInt()
            // Files larger than the remote-configured throttle go through the segmented big-file upload
            if (throttle > 0 &&
                    AppUtils.getFileSize(file) > throttle * 1024 * 1024) {

                // Audio upload covers the first 70% of the overall progress
                val progressListener = { hasWrittenLen: Long, totalLen: Long, hasFinish: Boolean ->
                    UploadLog.d("UploadUtils", "${Thread.currentThread().name} audio uploadBigFile: hasFinish:$hasFinish hasWrittenLen:$hasWrittenLen totalLen:$totalLen")
                    callback((hasWrittenLen.toDouble() / totalLen * 70).toInt(), null)
                }
                // Each concatMap waits for the previous stage's Observable before starting the
                // next. This keeps prepare, split, segment upload, merge and the server-side check
                // strictly ordered for this file.
                bigFileUploadUtils.dataManager.utilsUploadApi.uploadBigFilePrepare()
                        .map(ResultDataMapper)
                        .subscribeOn(Schedulers.io())
                        .map(SegmentSplitter(bigFileUploadUtils, file))
                        .concatMap(BigFileUploadFunctions.beforeUpload)
                        .concatMap { SegmentMerger(bigFileUploadUtils, progressListener).apply(it) as Observable<Any> }
                        .concatMap(BigFileUploadFunctions.afterUpload)
                        .map(SessionIdMapper.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .concatMap { CheckUploadMapper<Any, Any>(bigFileUploadUtils).apply(it) as Observable<Any> }
                        .map { BigFileToUploadMapper.INSTANCE.apply(it) as UploadFile }
                        .doOnNext {
                            UploadLog.d("UploadUtils", "${Thread.currentThread().name} audio uploadBigFile:$it")
                            episode.audioKey = it.objectKey
                        }
            } else {
                // Takes everything after the first dot: "take.v2.m4a" gives "v2.m4a". A name with
                // no dot gives indexOf -1 + 1 = 0, so the whole name is sent.
                var audioFileExtension = ""
                if (!TextUtils.isEmpty(file.name)) {
                    audioFileExtension = file.name.substring(file.name.indexOf(".") + 1)
                }
                val audioBody = UploadFileRequestBody(file) { hasWrittenLen: Long, totalLen: Long, hasFinish: Boolean ->
                    UploadLog.d("UploadUtils", "${Thread.currentThread().name} audio uploadBigFile: hasFinish:$hasFinish hasWrittenLen:$hasWrittenLen totalLen:$totalLen")
                    // Maps bytes written to 0..70: 3 MB of 10 MB reports 21.
                    callback((hasWrittenLen.toDouble() / totalLen * 70).toInt(), null)
                }
                // audioKey is set only when the server emits a result. A failed upload leaves the
                // episode's previous key untouched.
                dataManager.uploadFile(UploadFile.TYPE.AUDIO, audioFileExtension, audioBody).doOnNext {
                    UploadLog.d("UploadUtils", "${Thread.currentThread().name} audio uploadBigFile:$it")
                    episode.audioKey = it.objectKey
                }
            }
        } else {
            UploadLog.d("UploadUtils", "${Thread.currentThread().name} episode.url.isNullOrEmpty == false")
            // An episode that already has a url skips the audio upload. This placeholder has
            // isUploaded true so the flatMap goes straight to the cover, and audioKey is left as
            // it was.
            Observable.just(UploadFile(true, "", ""))
        }

        return observable.flatMap { uploadFile ->
            if (uploadFile.isUploaded) {
                val imageFilePath = episode.imageFilePath
                if (TextUtils.isEmpty(imageFilePath)) {
                    // With no cover path, the stream ends successfully with isUploaded false and
                    // empty keys rather than an error.
                    Observable.just(UploadFile(false, "", ""))
                } else {
                    val file = File(imageFilePath)
                    var coverExtension = ""
                    if (!TextUtils.isEmpty(file.name)) {
                        coverExtension = file.name.substring(file.name.indexOf(".") + 1)
                    }

                    // Separate UploadTask instances are handed to the listener and the consumer,
                    // each wrapping the same episode and callback.
                    val coverBody = UploadFileRequestBody(file, ImageProgressListener(UploadTask(episode, callback)))
                    dataManager.uploadFile(UploadFile.TYPE.IMAGE, coverExtension, coverBody).doOnNext(ImageUploadConsumer(UploadTask(episode, callback)))
                }
            } else {
                UploadLog.d("UploadUtils", "${Thread.currentThread().name} audio uploadFile.isUploaded == false")
                // Thrown inside flatMap, this becomes an onError for the subscriber instead of
                // escaping to the caller.
                throw Exception("File not uploaded!")
            }
        }
    }

    /** The episode a cover upload fills (its imageKey) and the progress callback it reports to. */
    class UploadTask(val target: Episode, val progressCallback: (Int, Episode?) -> Unit)
}
