package fm.welvilin.live.ui.personal

import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The channel row's views (layout h9, ChannelBaseAdapter's row) under the long names PodcastListAdapter
 * reads them by; the layout names them by their short ids, as ChannelBaseAdapter's ChannelViewHolder binds them.
 */
object ChannelRowIds {
    @JvmField val image_view_cover = R.id.yt
    @JvmField val image_view_mark = R.id.yz
    @JvmField val text_view_title = R.id.ap2
    @JvmField val text_view_author = R.id.ao3
    @JvmField val text_view_sub_count = R.id.aov
    @JvmField val frame_layout_container = R.id.um
    @JvmField val image_view_subscribe = R.id.z6
}
