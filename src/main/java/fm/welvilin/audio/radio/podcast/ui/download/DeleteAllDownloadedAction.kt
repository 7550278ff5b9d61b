/*
 * Dialog callback that deletes the listed episode ids through the activity's episode manager,
 * first sparing the episode the root store currently holds.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import com.afollestad.materialdialogs.MaterialDialog

class DeleteAllDownloadedAction(
    private val activity: DownloadedActivity,
    private val list: MutableList<String>
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // Keep the current episode out of the deletion
        activity.mRootStore.episode?.eid?.let {
            if (it.isNotBlank()) {
                // This mutates the caller's list, and only the first matching entry is removed.
                list.remove(it.toString())
            }
        }
        activity.episodeManager.deleteEpisodes(list)
    }
}
