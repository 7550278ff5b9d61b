package fm.welvilin.live.ui.utils.upload

/** UploadUtils' name for the big-file upload settings and data manager (UploadConfig). */
typealias BigFileUploadUtils = app.live.upload.segment.UploadConfig
