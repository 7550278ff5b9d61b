package fm.welvilin.audio.radio.podcast.ui.views.dialog

import com.afollestad.materialdialogs.MaterialDialog

/** The wrapped dialog, as MainActivity reaches it to dismiss its popups. */
val WelvilinMaterialDialog.dialog: MaterialDialog
    get() = materialDialog
