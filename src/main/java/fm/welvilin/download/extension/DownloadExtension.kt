/*
 * Lazily shared FileDownloader helpers that act on an EpisodeEntity through its downloadTaskId and
 * filePath. clear pauses the task first, then deletes files only when the service proxy reports
 * the task data as cleared.
 */
package fm.welvilin.download.extension

import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.DefaultIdGenerator
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import java.io.File

val idGenerator by lazy { DefaultIdGenerator() }

val withDownloader by lazy { FileDownloader.getImpl() }

fun FileDownloader.pause(entity: EpisodeEntity) {
    val downloadTaskId = entity.downloadTaskId
    pause(downloadTaskId)
}

fun FileDownloader.clear(entity: EpisodeEntity) {
    val downloadTaskId = entity.downloadTaskId
    val filePath = entity.filePath

    pause(downloadTaskId)

    // When clearTaskData returns false, both the temp-path file and the file at filePath stay on
    // disk.
    if (FileDownloadServiceProxy.getImpl().clearTaskData(downloadTaskId)) {
        val realFile = File(FileDownloadUtils.getTempPath(filePath))
        if (realFile.exists()) {
            realFile.delete()
        }

        val tempFile = File(filePath)
        if (tempFile.exists()) {
            tempFile.delete()
        }
    }
}
