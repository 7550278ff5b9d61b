/*
 * Updates a broadcaster's room screen in response to IM and RTC events, acting on the fragment
 * passed in: its message list, member list, summary totals, call popup and views. handleIMEvent
 * first checks the fragment's canHandleEvent gate, then routes by event type, and for timed
 * messages by content type. handleRTCEvent applies the same gate and passes network quality and
 * connection interruption events on to the fragment. All state lives on the fragment, and many
 * branches call requireView, which throws if the fragment has no view. Every path in both methods
 * returns true.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import fm.welvilin.audiobook.radio.podcastz.R
import ui.widget.TooltipPopup
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import fm.welvilin.live.model.data.topfans.LiveUser
import live.event.im.action.ActionEvent
import live.event.im.action.ImErrorEvent
import live.event.im.action.RoomActionEvent
import app.im.event.base.IMEvent
import app.im.event.message.TimedMessageEvent
import fm.welvilin.live.model.event.im.message.content.network.BlockContent
import fm.welvilin.live.model.event.im.message.content.network.CallContent
import app.im.event.message.content.typed.EndContent
import fm.welvilin.live.model.event.im.message.content.network.GiftContent
import fm.welvilin.live.model.event.im.message.content.network.LeaveContent
import fm.welvilin.live.model.event.im.message.content.network.LikeContent
import fm.welvilin.live.model.event.im.message.content.network.TextContent
import fm.welvilin.live.model.event.im.message.content.network.WelcomeContent
import app.im.event.message.content.simple.RoomCloseContent
import app.rtc.event.ConnectionInterruptedEvent
import app.rtc.event.NetworkQualityEvent
import app.rtc.event.StateChangedEvent
import app.rtc.event.UserJoinedEvent
import app.rtc.event.UserOfflineEvent
import fm.welvilin.live.model.event.rtc.base.RTCEvent
import app.live.room.setup.broadcaster.CallContainerClickListener
import app.live.event.EventListener
import fm.welvilin.live.ui.gift.widget.VisualFeastLayout
import fm.welvilin.live.ui.widget.LoveBubbleView

class BroadcasterEventHandler(val fragment: BroadcasterFragment) : EventListener() {
    override fun handleIMEvent(action: IMEvent): Boolean {
        // When the gate is closed, the event is dropped but still reported as handled.
        if (!fragment.canHandleEvent()) {
            return true
        }

        // The when takes the first matching branch, so the ActionEvent branch only sees events not
        // matched by an earlier one; event types with no branch are ignored.
        when (action) {
            is ImErrorEvent -> fragment.handleIMStateEvent(action)
            is RoomActionEvent -> {
                // The dialog cannot be cancelled, so the activity finishes only once the user
                // dismisses it; context!! throws if the fragment is detached.
                MaterialDialog(fragment.context!!)
                        .message(AppR.string.a2s)
                        .positiveButton(AppR.string.a0d)
                        .cancelable(false)
                        .onDismiss {
                            fragment.activity?.finish()
                        }
                        .show()
            }
            is TimedMessageEvent<*> -> {
                // When this check is true, the message is only appended and scrolled to, with no
                // effect on totals, members or animations.
                if (fragment.checkMsgEventIsExpired2(action)) {
                    fragment.mMsgAdapter.addMsgData(action, fragment.context)
                    fragment.autoScrollToBottom(true)
                } else {
                    val content = action.content
                    when (content) {
                        //成员进入
                        is WelcomeContent -> {
                            // Members are matched by suid, so a repeated welcome does not count
                            // twice: with count 5, a new user makes it 6, and a second welcome for
                            // that user leaves it at 6.
                            if (fragment.mRoomMemberAdapter.data.asSequence().none { it.suid == content.user.suid }) {
                                fragment.mSummaryStats.count++
                                fragment.mRoomMemberAdapter.addLiveUser(LiveUser(content.user.suid, content.user.name, content.user.portraitUrl, 0L, 0))
                            }
                            // The broadcaster's own welcome still updates members and count but
                            // adds no chat line; this return leaves the whole handler.
                            if (fragment.mRootStore.account.suid == content.user.suid) return true
                            fragment.mMsgAdapter.addMsgData(action, fragment.context, true)
                            fragment.autoScrollToBottom(false)
                        }
                        //成员离开
                        is LeaveContent -> {
                            // The broadcaster's own leave is ignored entirely.
                            if (fragment.mRootStore.account.suid == content.user.suid) return true
                            // The count is decremented before the lookup, whether or not the suid
                            // is in the member list.
                            fragment.mSummaryStats.count--
                            fragment.mRoomMemberAdapter.data.find { it.suid == content.user.suid }
                                    ?.let { l ->
                                        fragment.mRoomMemberAdapter.data.remove(l)
                                        // The backing list is edited in place, so the adapter must
                                        // be told to refresh.
                                        fragment.mRoomMemberAdapter.notifyDataSetChanged()
                                    }
                        }
                        //直播间结束广播
                        is EndContent -> {

                        }
                        is RoomCloseContent -> {
                            // Unlike RoomActionEvent, room close finishes the activity at once,
                            // with no dialog.
                            fragment.activity?.finish()
                        }
                        //点赞
                        is LikeContent -> {
                            fragment.mMsgAdapter.addMsgData(action, fragment.context, isRefreshUI = true)
                            fragment.autoScrollToBottom(false)
                            // Likes accumulate: with likeCount 10 and counts 3, the favorite view
                            // shows 13.
                            fragment.mSummaryStats.likeCount += content.counts
                            fragment.requireView().findViewById<TextView>(R.id.favorite).text = fragment.mSummaryStats.likeCount.toString()
                            // While paused, the total still updates but no bubble animation
                            // starts.
                            if (!fragment.isPaused) {
                                fragment.requireView().findViewById<LoveBubbleView>(R.id.loveBubbleView).startLoveAnimation(content.counts)
                            }
                        }
                        is BlockContent -> {
                            // A block decrements the count, logs the message and removes the user
                            // from the member list if present.
                            fragment.mSummaryStats.count--
                            fragment.mMsgAdapter.addMsgData(action, fragment.context, isRefreshUI = true)
                            fragment.autoScrollToBottom(false)
                            fragment.mRoomMemberAdapter.data.find { it.suid == content.user.suid }
                                    ?.let { l ->
                                        fragment.mRoomMemberAdapter.data.remove(l)
                                        fragment.mRoomMemberAdapter.notifyDataSetChanged()
                                    }
                        }
                        //礼物
                        is GiftContent -> {
                            // mGiftList is lateinit and may not be loaded yet
                            val giftList = try {
                                // Reading the lateinit property before it is set throws, which
                                // becomes null here, so gifts arriving before the list loads are
                                // skipped.
                                fragment.mGiftList
                            } catch (e: UninitializedPropertyAccessException) {
                                null
                            }
                            giftList?.let {
                                // A gift id not in the list adds no message and changes no totals.
                                it.list.find { info -> info.gift_id == content.id }?.let { gift ->
                                    fragment.mMsgAdapter.addMsgData(action, fragment.context, isRefreshUI = true)
                                    fragment.autoScrollToBottom(false)
                                    //update diamonds
                                    fragment.mSummaryStats.diamondCount += gift.price * content.number
                                    fragment.requireView().findViewById<TextView>(R.id.diamond).text = fragment.mSummaryStats.diamondCount.toString()
                                    // While paused, the message and diamond total still update,
                                    // but the member ranking and the gift effect are skipped; this
                                    // return leaves the handler.
                                    if (fragment.isPaused) return true
                                    // sender!! requires gift messages to carry a sender.
                                    fragment.mRoomMemberAdapter.updateByGift(gift, content.number, action.sender!!)
                                    //流光溢彩
                                    fragment.requireView().findViewById<VisualFeastLayout>(R.id.visualFeast).showGift(content, fragment.mGiftList.list.find { info -> info.gift_id == content.id }!!)
                                }
                            }
                        }

                        is CallContent -> {
                            // With callSwitch off, every call message is ignored.
                            if (fragment.mRoom.callSwitch) {
                                when (content.action) {
                                    //请求通话
                                    1 -> {
                                        // Any earlier popup is dismissed first, so the fragment
                                        // holds at most one.
                                        fragment.mVoiceCallTipPopup?.dismiss()
                                        fragment.mVoiceCallTipPopup = TooltipPopup(fragment.context).apply {
                                            this.gravity = Gravity.CENTER_HORIZONTAL

                                            val tipText = fragment.getString(AppR.string.pj, action.sender?.name)

                                            this.content.label.text = tipText
                                            this.content.setOnClickListener(CallContainerClickListener(fragment))

                                            showAt(fragment.requireView().findViewById<FrameLayout>(R.id.callContainer))
                                            // The requester's suid is stored on the container so
                                            // that action 4 can check who sent it.
                                            fragment.requireView().findViewById<FrameLayout>(R.id.callContainer).tag = action.sender?.suid
                                        }
                                    }
                                    //取消通话
                                    4 -> {
                                        fragment.mVoiceCallTipPopup?.let {
                                            // Only a cancel from the same sender as the shown
                                            // request removes the popup; one from anyone else
                                            // leaves it in place.
                                            if (fragment.requireView().findViewById<FrameLayout>(R.id.callContainer).tag == action.sender?.suid) {
                                                fragment.mVoiceCallTipPopup?.dismiss()
                                                fragment.mVoiceCallTipPopup = null
                                            }

                                        }
                                    }
                                }
                            }

                        }
                        is TextContent -> {
                            // A text sender missing from the member list is added, but unlike a
                            // welcome the member count is not incremented.
                            if (fragment.mRoomMemberAdapter.data.asSequence().none { it.suid == content.sender?.suid }) {
                                fragment.mRoomMemberAdapter.addLiveUser(LiveUser(content.sender!!.suid, content.sender!!.name, content.sender!!.portraitUrl, 0L, 0))
                            }
                            fragment.mMsgAdapter.addMsgData(action, fragment.context, true)
                            fragment.autoScrollToBottom(false)
                        }
                        else -> {
                            // Any other content, including EndContent's empty branch not reaching
                            // here, is simply appended and scrolled to.
                            fragment.mMsgAdapter.addMsgData(action, fragment.context, true)
                            fragment.autoScrollToBottom(false)
                        }
                    }
                }
            }
            is ActionEvent -> {
                // Reached only for ActionEvents not matched by an earlier branch.
                fragment.showKickedDialog()
            }
        }
        return true
    }


    override fun handleRTCEvent(action: RTCEvent): Boolean {
        if (!fragment.canHandleEvent()) {
            return true
        }
        // These three types are recognised but need no action, and RTC types not named here are
        // ignored as well.
        if (action is StateChangedEvent
                || action is UserJoinedEvent
                || action is UserOfflineEvent
        ) {
            // nothing to do for these events
        } else if (action is NetworkQualityEvent) {
            fragment.handleNetworkQualityEvent(action)
        } else if (action is ConnectionInterruptedEvent) {
            fragment.handleConnectionInterruptedEvent(action)
        }
        return true
    }

}
