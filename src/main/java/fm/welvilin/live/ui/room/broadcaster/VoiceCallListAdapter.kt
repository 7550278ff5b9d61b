/*
 * Keeps a list of incoming voice calls for a room and draws each row with the caller's portrait,
 * name, action buttons and a status line. Instant-message events that carry call content add,
 * refresh or drop rows. RTC join and offline events change a row's action or remove the row. Rows
 * are matched by the caller's suid, so these handlers keep at most one row per caller. The room
 * must be set before any action-1 message arrives, because that branch reads the room's call
 * switch.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R.id
import app.image.glide.GlideApp
import app.util2.TimeFormatter
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.room.Room
import app.im.event.base.IMEvent
import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.typed.CallContent
import app.rtc.event.UserJoinedEvent
import app.rtc.event.UserOfflineEvent
import app.rtc.event.base.RtcEvent
import app.live.event.EventHandler
import app.live.event.EventListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import unnamed.VoiceCallActionListener

/**
 * Layout j1 supplies the views that convert looks up by id; the three managers below are filled by
 * field injection, not through the constructor.
 */
class VoiceCallListAdapter @Inject constructor() : BaseQuickAdapter<VoiceCallListAdapter.CallListItem, BaseViewHolder>(R.layout.j1) {

    @Inject
    lateinit var mLiveManager: LiveManager
    @Inject
    lateinit var mClickUtil: SingleClickUtil
    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /**
     * Backs the room property; reading it before assignment throws
     * UninitializedPropertyAccessException, which the action-1 branch of the message handler would
     * hit.
     */
    lateinit var mRoom: Room

    /**
     * Every view is rebound on each call because holders are recycled; the same drawable stands in
     * while loading, on failure and for a null URL.
     */
    override fun convert(holder: BaseViewHolder, item: CallListItem) {
        val context = holder.itemView.context
        val portraitUrl = item.userInfo.portraitUrl
        val accountView = holder.itemView.findViewById<ImageView>(id.icon)
        GlideApp.with(context).asDrawable().load(portraitUrl)
                .placeholder(R.drawable.a4a)
                .error(R.drawable.a4a)
                .fallback(R.drawable.a4a)
                .into(accountView)
        holder.itemView.findViewById<TextView>(id.name).text = item.userInfo.name

        // The codes 0, 1 and 2 tell the listener which of the three buttons was pressed; it also
        // gets the adapter, the item and the holder.
        holder.itemView.findViewById<ImageView>(id.accept).setOnClickListener(VoiceCallActionListener(0, this, item, holder))
        holder.itemView.findViewById<ImageView>(id.reject).setOnClickListener(VoiceCallActionListener(1, this, item, holder))
        holder.itemView.findViewById<ImageView>(id.handUp).setOnClickListener(VoiceCallActionListener(2, this, item, holder))

        // Only actions 1 to 4 are handled; any other value leaves visibility, enabled flags and
        // status text as the holder's previous row left them.
        when (item.callContent.action) {
            1 -> {
                holder.itemView.findViewById<ImageView>(id.accept).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(id.reject).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(id.handUp).visibility = View.GONE
                // Enabled flags are reset here because actions 3 and 4 disable buttons on holders
                // that may be reused for this row.
                holder.itemView.findViewById<ImageView>(id.accept).isEnabled = true
                holder.itemView.findViewById<ImageView>(id.reject).isEnabled = true
                holder.itemView.findViewById<ImageView>(id.handUp).isEnabled = true
                holder.itemView.findViewById<TextView>(id.status).text = mContext.getString(R.string.vu)
            }
            2 -> {
                holder.itemView.findViewById<ImageView>(id.accept).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(id.reject).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(id.handUp).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(id.handUp).isEnabled = true
                // Shows the time since item.time, which is stamped when the row is added or
                // refreshed; a stamp 90000 ms old passes 90000 to formatElapsed. The text only
                // changes on the next rebind.
                holder.itemView.findViewById<TextView>(id.status).text =
                        mContext.resources.getString(R.string.vr, TimeFormatter.formatElapsed(System.currentTimeMillis() - item.time))
            }
            // Reject stays visible but disabled, and the status text is not set, so it keeps its
            // earlier value.
            3 -> {
                holder.itemView.findViewById<ImageView>(id.accept).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(id.reject).isEnabled = false
                holder.itemView.findViewById<ImageView>(id.reject).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(id.handUp).visibility = View.GONE
            }
            4 -> {
                holder.itemView.findViewById<ImageView>(id.accept).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(id.reject).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(id.handUp).isEnabled = false
                holder.itemView.findViewById<ImageView>(id.handUp).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fields are mutable so the handlers can update a row in place; as a data class, equality
     * compares all three fields.
     */
    data class CallListItem(@JvmField var userInfo: LiveUserInfo, @JvmField var callContent: CallContent, @JvmField var time: Long) {
        /** The Java call-action listener replaces the content through this setter. */
        fun setCallContent(content: CallContent) {
            callContent = content
        }
    }

    /**
     * Both callbacks return true for every event, whether or not it changed the list.
     */
    val eventHandler = EventHandler(object : EventListener() {
        override fun onMemberEvent(event: IMEvent): Boolean {
            val message = "handleIMEvent:$event"
            if (event is TimedMessageEvent<*>) {
                val call = event.content
                if (call is CallContent) {
                    when (call.action) {
                        1 -> {
                            // With the room's call switch off, the caller is answered with an
                            // action-4 signal that carries the incoming expire time and extra, and
                            // no row is created.
                            if (!mRoom.callSwitch) {
                                if (call.action != 4) {
                                    mLiveManager.sendCallSignal(4, call.sender!!, mRoom, call.expireTime, call.extra)
                                }
                                return true
                            }
                            // A repeat call from a caller who is already listed refreshes that
                            // row's sender, content and timestamp instead of adding a second row.
                            val callItem = mData.firstOrNull { event.sender?.suid == it.userInfo.suid }
                            if (callItem != null) {
                                // update
                                callItem.userInfo = event.sender!!
                                callItem.callContent = call
                                callItem.time = System.currentTimeMillis()
                                notifyDataSetChanged()
                                return true
                            }
                            // The !! throws if the message has no sender.
                            addData(CallListItem(event.sender!!, call, System.currentTimeMillis()))
                            notifyDataSetChanged()
                        }
                        4 -> {
                            val index = mData.firstOrNull { event.sender?.suid == it.userInfo.suid }
                            if (index != null) {
                                mData.remove(index)
                                notifyDataSetChanged()
                                // The call-out is reported with the removed row's suid and room id
                                // on the IO scheduler; both success and error are ignored.
                                mLiveDataManager.reportCallOut(index.userInfo.suid, index.callContent.roomId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({}, {})
                            }
                            return true
                        }
                    }
                    return true
                }
            }
            return true
        }

        override fun onMemberEvent(event: RtcEvent): Boolean {
            val message = "handleRTCEvent:$event"
            if (event is UserJoinedEvent) {
                // The RTC uid is compared with the row's suid; an unknown uid is ignored.
                val callItem = mData.firstOrNull { it.userInfo.suid == event.uid } ?: return true
                if (callItem.callContent.action != 2) {
                    // A new CallContent with action 2 replaces the old one and keeps its room id,
                    // expire time and extra; rows already at action 2 are skipped, so no redraw is
                    // triggered.
                    callItem.callContent = CallContent(2, callItem.callContent.roomId, callItem.callContent.expireTime, callItem.callContent.extra)
                    notifyItemChanged(mData.indexOf(callItem))
                }
                return true
            } else if (event is UserOfflineEvent) {
                val position = mData.indexOfFirst { it.userInfo.suid == event.uid }
                if (position == -1) return true
                // Only an offline event flagged isQuit removes the row; otherwise the row stays
                // unchanged.
                if (event.isQuit) {
                    remove(position)
                }
                return true
            }
            return true
        }

    })

    /** The room whose calls are listed. */
    var room: Room
        get() = mRoom
        set(value) {
            // Only stores the reference; the list is not cleared or reloaded for the new room.
            mRoom = value
        }
}
