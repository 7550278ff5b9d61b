/*
 * Shows one row per admin of a room. convert fills the picture and name through the companion's
 * bindSocialUser, then makes the row's action view a button whose listener receives this adapter,
 * the row and its user. The injected data and live managers and room are held on the adapter that
 * each listener receives.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.widget.ImageView
import android.widget.TextView
import app.live.room.setup.broadcaster.AdminRemoveClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.glide.GlideApp
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.data.info.SocialUser
import fm.welvilin.live.model.data.room.Room
import javax.inject.Inject

/**
 * The room's admins (AdminListActivity): a row each with the user's picture, name and a button that
 * takes the admin right away (AdminRemoveClickListener).
 */
class AdminListAdapter @Inject constructor() : BaseQuickAdapter<SocialUser, BaseViewHolder>(R.layout.live_item_social_user) {

    @Inject
    @JvmField
    var mLiveDataManager: LiveDataManager? = null

    @Inject
    @JvmField
    var mLiveManager: LiveManager? = null

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, so it must be set before anything reads it.
     */
    lateinit var room: Room

    override fun convert(holder: BaseViewHolder, item: SocialUser) {
        bindSocialUser(holder, item)
        val action = holder.itemView.findViewById<TextView>(R.id.action)
        action.setText(R.string.vc)
        // A new listener is made on each bind, so a recycled row's button acts for the user it now
        // shows, not the one it showed before.
        action.setOnClickListener(AdminRemoveClickListener(this, holder, item))
    }

    companion object {
        /** The picture and name of a user row, shared with BlockListAdapter. */
        @JvmStatic
        fun bindSocialUser(holder: BaseViewHolder, item: SocialUser) {
            // The same drawable stands in while loading and when loading fails, so a recycled row
            // shows it rather than another user's picture.
            GlideApp.with(holder.itemView.context).asDrawable().load(item.portraitUrl)
                    .placeholder(R.drawable.a4a)
                    .error(R.drawable.a4a)
                    .into(holder.itemView.findViewById<ImageView>(R.id.icon))
            holder.itemView.findViewById<TextView>(R.id.name).text = item.name
        }
    }
}
