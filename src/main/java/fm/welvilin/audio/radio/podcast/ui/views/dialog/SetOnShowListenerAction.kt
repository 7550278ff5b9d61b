/*
 * Forwards a show callback to the listener, passing the wrapper dialog; with a null listener,
 * invoking it does nothing.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

import com.afollestad.materialdialogs.MaterialDialog

class SetOnShowListenerAction(
    private val owner: WelvilinMaterialDialog,
    private val listener: WelvilinMaterialDialog.MaterialDialogOnShowListener?
): ((MaterialDialog) -> Unit) {
    override fun invoke(p1: MaterialDialog) {
        listener?.onShow(owner)
    }

}
