/*
 * Forwards the library's pre-show callback to the listener, passing the wrapper dialog and
 * ignoring the raw dialog argument.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

import com.afollestad.materialdialogs.MaterialDialog

class SetOnPreShowListenerAction(
    private val owner: WelvilinMaterialDialog,
    private val listener: WelvilinMaterialDialog.MaterialDialogOnPreShowListener
): ((MaterialDialog) -> Unit) {
    override fun invoke(p1: MaterialDialog) {
        listener.onPreShow(owner)
    }

}
