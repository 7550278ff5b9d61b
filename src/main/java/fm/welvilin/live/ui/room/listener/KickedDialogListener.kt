package fm.welvilin.live.ui.room.listener

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Closing the dialog ends the activity; does nothing if already detached.
 */
internal class KickedDialogListener(private val fragment: RoomFragment) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.activity?.finish()
    }
}
