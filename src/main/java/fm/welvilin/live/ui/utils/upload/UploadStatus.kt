package fm.welvilin.live.ui.utils.upload

/** Where a replay recording's segment stands in its upload. */
enum class UploadStatus {
    INIT, UPLOADING, DONE, ERR
}
