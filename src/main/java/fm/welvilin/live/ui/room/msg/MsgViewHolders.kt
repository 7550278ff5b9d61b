package fm.welvilin.live.ui.room.msg

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/*
 * The chat list's row holders (MsgAdapter.onCreateDefViewHolder picks one a message type; the
 * gift row is MsgGiftViewHolder). MsgAdapter.convert binds each by its own views.
 */

/** A text message: icon, host/admin/level badges, name and msg (layout j0). */
class MsgTextViewHolder(itemView: View) : BaseViewHolder(itemView)

/** A system tip (layout iz). */
class MsgSystemTextViewHolder(itemView: View) : BaseViewHolder(itemView)

/** "X followed the host" (layout iz). */
class MsgFollowViewHolder(itemView: View) : BaseViewHolder(itemView)

/** "X liked the room" (layout iz). */
class MsgLikeViewHolder(itemView: View) : BaseViewHolder(itemView)

/** The invitation to share the room: msg and share_icon (layout iy). */
class MsgRecommendShareViewHolder(itemView: View) : BaseViewHolder(itemView)

/** "X shared the room" (layout iz). */
class MsgShareViewHolder(itemView: View) : BaseViewHolder(itemView)
