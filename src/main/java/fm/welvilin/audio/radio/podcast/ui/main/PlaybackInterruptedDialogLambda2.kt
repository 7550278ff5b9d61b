/*
 * Opens a fixed help-center article about stopped playback through RouteLauncher.openExternalUrl,
 * ignoring the dialog it is handed.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity

import app.deeplink.RouteLauncher

import com.afollestad.materialdialogs.MaterialDialog

class PlaybackInterruptedDialogLambda2(private val activity: BaseActivity): Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        RouteLauncher.openExternalUrl(activity, "https://helpcenter.example/portal/kb/articles/playback-stops")
    }
}
