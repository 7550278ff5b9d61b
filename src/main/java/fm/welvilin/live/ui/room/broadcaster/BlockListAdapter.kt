/*
 * Shows one row per user blocked in a room, built like the admin list. The shared bindSocialUser
 * fills picture and name, then the action view is relabelled and wired to a listener holding this
 * adapter, the row and its user.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.widget.TextView
import app.live.room.setup.broadcaster.BlockUserClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.data.info.SocialUser
import fm.welvilin.live.model.data.room.Room
import javax.inject.Inject

/**
 * The users blocked in the room (BlockListActivity): a row each with the user's picture, name and an
 * unblock button (BlockUserClickListener).
 */
class BlockListAdapter @Inject constructor() : BaseQuickAdapter<SocialUser, BaseViewHolder>(R.layout.live_item_social_user) {

    @Inject
    @JvmField
    var mLiveDataManager: LiveDataManager? = null

    @Inject
    @JvmField
    var mLiveManager: LiveManager? = null

    @JvmField
    var mRoom: Room? = null

    /**
     * This is the non-null view of mRoom and throws NullPointerException while mRoom is null; Java
     * code can also reach mRoom directly, as a public field.
     */
    var room: Room
        get() = mRoom!!
        set(value) {
            mRoom = value
        }

    override fun convert(holder: BaseViewHolder, item: SocialUser) {
        AdminListAdapter.bindSocialUser(holder, item)
        val action = holder.itemView.findViewById<TextView>(R.id.action)
        action.setText(R.string.vd)
        // A fresh listener on each bind keeps a recycled row's button tied to its current user.
        action.setOnClickListener(BlockUserClickListener(this, holder, item))
    }
}
