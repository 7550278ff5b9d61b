package fm.welvilin.audio.radio.podcast.ui.personal.login

import ui.dialog.LoadingDialog

/** ProgressDialog's style has a setter only; the login screen sets it as a property. */
var LoadingDialog.progressStyle: Int
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setProgressStyle(value)
