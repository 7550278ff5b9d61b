/*
 * On confirm, hands the text in the shared reference to function, skipping null or empty text.
 */
package fm.welvilin.live.ui.utils

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class ReportReasonConfirmListener(private val value: Ref.ObjectRef<String?>, private val function: (String) -> Unit): Function1<MaterialDialog, Unit> {

    override fun invoke(it: MaterialDialog) {
        value.element.let { if (it != null && it.isNotEmpty()) function(it) }
    }
}
