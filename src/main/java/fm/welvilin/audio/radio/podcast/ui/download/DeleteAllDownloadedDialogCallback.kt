/*
 * Runs when the delete-all dialog is confirmed. It removes the id of the episode held by the root
 * store from the given list, which is the caller's own list, then deletes the rest.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import com.afollestad.materialdialogs.MaterialDialog

class DeleteAllDownloadedDialogCallback(private val activity: DownloadedChannelActivity,
                                        private val list: MutableList<String>) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {

        // The store's current episode is kept out of the deletion
        activity.rootStore.episode?.eid?.run {
            if (!isBlank()) {
                // Removes only the first matching id.
                list.remove(this)
            }
        }
        activity.downloadManager.deleteDownloads(list)
    }

}
