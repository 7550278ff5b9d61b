package fm.welvilin.live.ui.personal

import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/** The profile's podcasts tab: the channel-list adapter's binding on a grid cell (the list's row h9 is wider than a cell). */
class LivePersonalPodcastsAdapter @Inject constructor() : PodcastListAdapter() {
    init {
        mLayoutResId = R.layout.live_personal_podcast_cell
    }
}
