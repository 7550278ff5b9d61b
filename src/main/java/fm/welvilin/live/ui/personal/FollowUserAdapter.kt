package fm.welvilin.live.ui.personal

import android.widget.TextView
import app.live.subscribe.FollowUserClickListener
import app.live.subscribe.SocialUserClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.info.SocialUser
import fm.welvilin.live.ui.room.broadcaster.AdminListAdapter
import javax.inject.Inject

/**
 * A live user's fans or followings (FollowListActivity): a row each with the picture, the name and a
 * follow button that shows whether the signed-in user follows them; a tap on the button hands the
 * user to [followCallback], a tap on the row opens the user's live profile.
 */
class FollowUserAdapter @Inject constructor() : BaseQuickAdapter<SocialUser, BaseViewHolder>(R.layout.live_item_social_user) {

    @JvmField
    var followCallback: ((SocialUser) -> Boolean)? = null

    override fun convert(holder: BaseViewHolder, item: SocialUser) {
        AdminListAdapter.bindSocialUser(holder, item)
        val action = holder.itemView.findViewById<TextView>(R.id.action)
        action.setText(if (item.followed) R.string.vj else R.string.vh)
        action.isSelected = item.followed
        action.setOnClickListener(FollowUserClickListener(this, item))
        holder.itemView.setOnClickListener(SocialUserClickListener(item))
    }
}
