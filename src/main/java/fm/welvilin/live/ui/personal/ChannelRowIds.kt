package fm.welvilin.live.ui.personal

import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The views of the channel cell that PodcastListAdapter binds (live_personal_podcast_cell), under the long names
 * it reads them by: the cover, mark and texts keep the short ids of ChannelBaseAdapter's row h9; the subscribe button
 * keeps its long ids, which its click listeners (app.live.subscribe) look up as well.
 */
object ChannelRowIds {
    @JvmField val image_view_cover = R.id.yt
    @JvmField val image_view_mark = R.id.yz
    @JvmField val text_view_title = R.id.ap2
    @JvmField val text_view_author = R.id.ao3
    @JvmField val text_view_sub_count = R.id.aov
    @JvmField val frame_layout_container = R.id.frame_layout_container
    @JvmField val image_view_subscribe = R.id.image_view_subscribe
}
