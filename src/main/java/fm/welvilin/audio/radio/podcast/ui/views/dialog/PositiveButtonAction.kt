/*
 * Button click adapter that ignores the library dialog and hands the wrapper dialog to the
 * listener instead.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

import com.afollestad.materialdialogs.MaterialDialog

class PositiveButtonAction(
    private val owner: WelvilinMaterialDialog,
    private val click: WelvilinMaterialDialog.MaterialDialogButtonClickListener
): ((MaterialDialog) -> Unit) {
    override fun invoke(p1: MaterialDialog) {
        click.onClick(owner)
    }

}
