/*
 * Handles a pick in the download sort dialog by looking up the chosen position in sortTypes. A
 * type that differs from currentSortType becomes the activity's sort type, and then the label is
 * updated and downloads are reloaded.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import com.afollestad.materialdialogs.MaterialDialog

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant

class DownloadSortDialogCallback(private val activity: DownloadedChannelActivity,
                                 private val sortTypes: Array<DownloadConstant.DownloadSortType>,
                                 private val currentSortType: DownloadConstant.DownloadSortType) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, position: Int, text: CharSequence) {
        // Positions outside the array are ignored instead of throwing.
        if (position in 0 until sortTypes.size)
        {
            val selectedSortType: DownloadConstant.DownloadSortType = sortTypes[position]

            if (selectedSortType != currentSortType) {
                // The new type combines the selection with the current sort type's value.
                activity.sortType = DownloadConstant.DownloadSortType.create(selectedSortType, activity.sortType.value)
                activity.updateSortLabel()
                activity.reloadDownloads(false)
            }
        }

    }

}
