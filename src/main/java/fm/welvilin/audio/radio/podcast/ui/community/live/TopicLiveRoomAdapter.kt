/*
 * Reuses the horizontal live-room item binding but restyles each item for a topic page. After the
 * parent binds the room, it gives the item view 8dp side margins and 4dp top and bottom margins,
 * makes it as wide as its parent with its height following the content, and adds 12dp padding on
 * every side.
 */
package fm.welvilin.audio.radio.podcast.ui.community.live

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.RootStore
import app.ui.WindowUtils
import fm.welvilin.live.data.model.LiveRoom

class TopicLiveRoomAdapter(playerHelper: PlayerHelper,
                           rootStore: RootStore,
                           eventLogger: WelviLinEventLogger
) : LiveRoomHorizontalAdapter(playerHelper, rootStore, eventLogger) {
    private val paddingHorizontal = WindowUtils.dipToPx(12)
    private val paddingVertical = WindowUtils.dipToPx(12)

    override fun convert(helper: BaseViewHolder, item: LiveRoom?) {
        super.convert(helper, item)
        // The cast requires the item view's layout params to support margins, or binding throws
        // ClassCastException.
        val params = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = WindowUtils.dipToPx(8)
        params.marginEnd = WindowUtils.dipToPx(8)
        params.topMargin = WindowUtils.dipToPx(4)
        params.bottomMargin = WindowUtils.dipToPx(4)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        helper.itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }
}
