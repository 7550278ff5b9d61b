package fm.welvilin.audio.radio.podcast.ui.personal.release

import app.channel.episode.callbacks.FilterPopupWindow
import app.model.state.EpisodeListOptions
import app.util2.ValueChange

/**
 * The new releases' filter menu: the picked filter (0 all, 1 unplayed, 2 downloaded) replaces the
 * current one, order and style stay; the old options go along so that only the filter is seen
 * to change.
 */
class EpisodeFilterListener(private val activity: NewReleaseActivity) : FilterPopupWindow.FilterItemClickListener {
    override fun onItemSelected(index: Int) {
        val options = activity.mEpisodeOptionSubject.value?.newValue ?: return
        activity.mEpisodeOptionSubject.onNext(ValueChange(EpisodeListOptions(index, options.order, options.uiStyle), options))
    }
}
