package fm.welvilin.live.ui.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.glide.GlideApp
import app.live.room.setup.UserItemClickListener
import app.ui.Throttler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.topfans.LiveUser
import javax.inject.Inject

/**
 * The room's listeners (ListeningUsersDialogFragment): a row each with the user's picture and name;
 * a click opens the user's info dialog in this room (UserItemClickListener).
 */
class ListeningUsersAdapter @Inject constructor() : BaseQuickAdapter<LiveUser, BaseViewHolder>(R.layout.live_item_social_user) {

    @JvmField
    var mClickUtil: Throttler = Throttler()

    /** Set by the dialog from its arguments before the list binds. */
    @JvmField
    var room: Room? = null

    @JvmField
    var socialData: SocialData? = null

    val mRoom: Room
        get() = room!!

    val social: SocialData?
        get() = socialData

    override fun convert(holder: BaseViewHolder, item: LiveUser) {
        GlideApp.with(holder.itemView.context).asDrawable().load(item.portraitUrl)
                .placeholder(R.drawable.a4a)
                .error(R.drawable.a4a)
                .into(holder.itemView.findViewById<ImageView>(R.id.icon))
        holder.itemView.findViewById<TextView>(R.id.name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.action).visibility = View.GONE
        holder.itemView.setOnClickListener(UserItemClickListener(this, item, holder))
    }
}
