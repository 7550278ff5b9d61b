/*
 * List-choice callback that turns a picked sort type into new episode list options and pushes them
 * to the activity's options subject. Only the sort value changes; filter and UI style are copied
 * from the options given at construction.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import com.afollestad.materialdialogs.MaterialDialog

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant

import app.model.state.EpisodeListOptions
import app.util2.ValueChange

class DownloadSortAction(
    private val activity: DownloadedActivity,
    private val sortTypes: Array<DownloadConstant.DownloadSortType>,
    private val currentSortType: DownloadConstant.DownloadSortType,
    private val sortOrder: Int,
    private val options: EpisodeListOptions
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dlg: MaterialDialog, index: Int, text: CharSequence) {
        // Out-of-range indexes are ignored; with three sort types, index 3 or -1 returns at once.
        if (index < 0 || index >= sortTypes.size) {
            return
        }

        val type = sortTypes[index]
        // Picking the sort type already in use emits nothing.
        if (type != currentSortType) {
            val sort =
                    DownloadConstant.DownloadSortType.getOrder(type, sortOrder)
            val subject = activity.optionsSubject()
            val newOptions = EpisodeListOptions(options.filter, sort.value, options.uiStyle)
            subject.onNext(ValueChange(newOptions, subject.g().newValue))
        }
    }
}
