/*
 * Adapts a button click callback so the listener receives the wrapper dialog rather than the
 * library dialog passed in.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

import com.afollestad.materialdialogs.MaterialDialog

class NegativeButtonAction(
    private val owner: WelvilinMaterialDialog,
    private val click: WelvilinMaterialDialog.MaterialDialogButtonClickListener
): ((MaterialDialog) -> Unit) {
    override fun invoke(p1: MaterialDialog) {
        click.onClick(owner)
    }

}
