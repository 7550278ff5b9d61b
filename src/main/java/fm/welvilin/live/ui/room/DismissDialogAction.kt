/*
 * A stateless function object that dismisses whichever MaterialDialog it is invoked with.
 */
package fm.welvilin.live.ui.room

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : kotlin.jvm.functions.Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
