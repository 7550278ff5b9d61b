package fm.welvilin.live.ui.utils

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import kotlin.jvm.internal.Ref

/**
 * Keeps the latest text in the shared ref after every edit, even while it is outside the allowed
 * length.
 */
class ReportReasonInputListener(private val value: Ref.ObjectRef<String?>) : Function2<MaterialDialog, CharSequence, Unit> {
    override fun invoke(materialDialog: MaterialDialog, charSequence: CharSequence) {
        // The positive button is only enabled while the typed reason has 10 to 120 characters
        materialDialog.setActionButtonEnabled(WhichButton.POSITIVE, charSequence.length in 10..120)
        this.value.element = charSequence.toString()
    }
}
