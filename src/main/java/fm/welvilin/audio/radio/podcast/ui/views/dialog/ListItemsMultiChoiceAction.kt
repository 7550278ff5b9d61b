/*
 * Adapts a multi-choice list callback so the listener gets the wrapper dialog, with the chosen
 * indices and items, instead of the library dialog.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

import com.afollestad.materialdialogs.MaterialDialog

class ListItemsMultiChoiceAction(
    private val owner: WelvilinMaterialDialog,
    private val listener: WelvilinMaterialDialog.MaterialDialogMultiChoiceListener
): ((MaterialDialog, IntArray, List<CharSequence>) -> Unit) {
    /**
     * The library dialog argument is dropped; owner is passed in its place.
     */
    override fun invoke(p1: MaterialDialog, p2: IntArray, p3: List<CharSequence>) {
        listener.onMultiChoice(owner, p2, p3)
    }

}
