package fm.welvilin.meditation.offline

/**
 * Where a meditation sound's download stands (MeditationDownloadTask reports each change).
 */
enum class MeditationDownloaderState {
    IDLE, PENDING, DOWNLOADING, COMPLETED, FAILED
}
