package fm.welvilin.download.core

/**
 * A download-table request that cannot be met (an invalid URL or channel, a failed offer); the
 * storage reports every offer failure as one, with the original failure as its cause.
 */
class DownloadException(message: String, cause: Throwable? = null) : Exception(message, cause)
