package fm.welvilin.live.ui.room.broadcaster

import com.afollestad.materialdialogs.MaterialDialog

class KickedDialogHandler(private val fragment: BroadcasterFragment) : (MaterialDialog) -> Unit {

  override fun invoke(it: MaterialDialog) {
    // Closes the hosting activity; does nothing if the fragment is detached.
    fragment.activity?.finish()
  }
}
