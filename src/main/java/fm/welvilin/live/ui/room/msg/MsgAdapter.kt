/*
 * Feeds a live room's chat list. Incoming timed message events are sorted by content type into row
 * kinds, and some other events are rewritten as local system-tip messages. Each row is then bound
 * with a name, badges, an avatar and click handlers. Every message passes through addMsgData,
 * which filters or converts it and hands it to addMsgDataImpl; that method appends it to the
 * backing list and fires onNewMsgCallback. No rows are shown until both bindRoom and setGiftList
 * have run, and gift messages that arrive before the gift list are discarded. Share broadcasts to
 * the room are limited by a remote flag and a five-minute interval.
 */
package fm.welvilin.live.ui.room.msg
import app.config.remote.getBoolean
import app.room.msg.listener.MsgUserProfileClickListener
import app.room.msg.listener.MsgUserNameLongClickListener
import app.room.msg.listener.MsgUserNameClickListener
import app.room.msg.listener.MsgUserLongClickListener
import app.room.msg.listener.MsgUserInfoClickListener
import app.room.msg.listener.MsgUserClickListener
import app.room.msg.listener.MsgPopupDismissListener
import app.room.msg.listener.GiftBitmapTarget
import app.room.msg.listener.CopyMsgClickListener

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R.id
import app.lifecycle.ComponentLocator
import app.config.remote.RemoteConfigRepository as RemoteConfig
import app.store.reducers.RootStore
import app.deeplink.AppUtils
import ui.widget.TooltipPopup as BubblePopupWindow
import fm.welvilin.audio.radio.podcast.ui.util.router.CountryUtil
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audio.radio.podcast.util.ui.dipToPx
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.gift.GiftList
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.event.im.message.MessageDirectional
import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.typed.AdminContent
import app.im.event.message.content.typed.BlockContent
import app.im.event.message.content.typed.FollowContent
import app.im.event.message.content.typed.GiftContent
import app.im.event.message.content.typed.LikeContent
import app.im.event.message.content.typed.ShareContent
import app.im.event.message.content.typed.SystemTipContent
import app.im.event.message.content.typed.TextContent
import app.im.event.message.content.typed.VoiceTagContent
import app.im.event.message.content.typed.WelcomeContent
import app.im.event.message.content.simple.RecommendShareContent
import app.live.retry.MessageFactory

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import unnamed.MsgShareClickListener

class MsgAdapter @Inject constructor() : BaseQuickAdapter<TimedMessageEvent<*>, BaseViewHolder>(arrayListOf<TimedMessageEvent<*>>()) {

    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var mRemoteConfig: RemoteConfig
    @Inject
    lateinit var mClickUtil: SingleClickUtil
    @Inject
    lateinit var mLiveManager: LiveManager



    /**
     * Set by bindRoom. It is read by isHost and by the welcome and block branches of addMsgData,
     * so reaching those before bindRoom throws because the property is lateinit.
     */
    lateinit var mRoom: Room
    /**
     * Set by setGiftList. Gift rows look up their cover image here by gift id.
     */
    lateinit var mGiftList: GiftList
    @JvmField
    var mOnSendMsgToUserCallback: ((UserInfo)->Unit)? = null
    /**
     * Backing store for both onShowUserInfoCallback and onUserClick.
     */
    lateinit var mOnShowUserInfoCallback: ((UserInfo)->Unit)
    @JvmField
    var mCopyMenu: BubblePopupWindow? = null
    /**
     * Wall-clock millis of the last share broadcast sent. Because it starts at 0, the first
     * allowed call always sends.
     */
    private var mBroadcastShareTime = 0L

    /**
     * The value is the RecyclerView view type. getDefItemViewType and onCreateDefViewHolder both
     * go through it, so a new row kind needs an entry here, a holder case and a convert branch.
     */
    enum class ItemViewType(val value: Int) {
        UNKNOWN(-1),
        TEXT(0),
        SYSTEM_MSG_TIP(1),
        GIFT(3),
        FOLLOW(4),
        LIKE(5),
        RECOMMEND_SHARE(6),
        SHARE(7);

        companion object {
            @JvmStatic
            fun get(item: TimedMessageEvent<*>) = typeOf(item)
            /**
             * Matches on the runtime class of the content. Welcome, voice-tag, block, admin and
             * any other content map to UNKNOWN, which addMsgData converts into a tip or drops.
             */
            fun typeOf(value: TimedMessageEvent<*>): ItemViewType {
                return when (value.content) {
                    is TextContent -> TEXT
                    is SystemTipContent -> SYSTEM_MSG_TIP
                    is GiftContent -> GIFT
                    is FollowContent -> FOLLOW
                    is LikeContent -> LIKE
                    is RecommendShareContent -> RECOMMEND_SHARE
                    is ShareContent -> SHARE
                    else -> {
                        UNKNOWN
                    }
                }
            }
        }
    }

    init {
        // Needs the application already registered, or the !! throws during injection.
        val ctx = ComponentLocator.app!!
        // Seeds the list with one local tip. Its type is known and is not a gift, so it is
        // appended at once; onNewMsgCallback is still null here, so no callback fires.
        addMsgData(MessageFactory.createMessage(
                MessageDirectional.LOCAL,
                SystemTipContent(Html.fromHtml(ctx.getString(R.string.u6)), null)),
            ctx, true)
    }

    fun setTextOnLongClick(textView: TextView) {
        // Runs on every bind and replaces any earlier listener on a recycled view. Each long-press
        // builds a new bubble rather than reusing mCopyMenu.
        textView.setOnLongClickListener {
            // Shows a bubble menu with a copy action above the message
            val menu = BubblePopupWindow(textView.context)
            CountryUtil.setTipText(menu, textView.context.resources.getString(R.string.qu))
            // The copy and dismiss listeners receive this adapter and the text view.
            menu.content.findViewById<TextView>(R.id.i2).setOnClickListener(CopyMsgClickListener(this, textView))
            menu.setGravity(Gravity.CENTER_HORIZONTAL)
            menu.popup.setOnDismissListener(MsgPopupDismissListener(this))
            mCopyMenu = menu
            menu.showAt(textView)

            // Returning true consumes the long-press, so no click is delivered after it.
            return@setOnLongClickListener true
        }
    }

    fun addMsgData(data: TimedMessageEvent<*>, context: Context?, isRefreshUI: Boolean = true) {
        // With no context, no resources can be read, and the message is dropped.
        if (context == null) {return}
        if (ItemViewType.typeOf(data) != ItemViewType.UNKNOWN) {
            // convert reads mGiftList to find a gift's cover, so gifts that arrive before
            // setGiftList are dropped, not queued.
            if (ItemViewType.typeOf(data) == ItemViewType.GIFT
                    && !this::mGiftList.isInitialized) {
                return
            }
            addMsgDataImpl(data, isRefreshUI)
            return
        }
        // Other contents are shown as local system tips
        val res = context.resources
        // Content kinds not matched below are silently ignored.
        when (data.content) {
            is WelcomeContent -> {
                (data.content as WelcomeContent).let {
                    // The welcome tip is added only when the local user's suid equals the room
                    // owner's, that is, only on the host's own screen.
                    if ((LiveConfig.instance.userInfo?.suid == mRoom.userInfo.suid)) {
                        addMsgDataImpl(MessageFactory.createMessage(
                                MessageDirectional.LOCAL,
                                SystemTipContent(res.getString(R.string.qa, it.user.name), null)),
                            isRefreshUI)
                    }

                }
            }
            is VoiceTagContent -> {
                (data.content as VoiceTagContent).let {
                    addMsgDataImpl(MessageFactory.createMessage(
                        MessageDirectional.LOCAL,
                        SystemTipContent(res.getString(R.string.w2,
                            data.userInfo?.name ?: "",
                            it.tags), null)), isRefreshUI)
                }
            }
            is BlockContent -> {
                (data.content as BlockContent).let {
                    // Only block events produce a tip; an event with block false adds nothing.
                    if (!it.block) {return}

                    // True when the event's sender is the room owner. This chooses which of two
                    // role strings goes into the tip.
                    val isSelf = data.userInfo?.suid == mRoom.userInfo.suid
                    addMsgDataImpl(MessageFactory.createMessage(
                            MessageDirectional.LOCAL,
                            SystemTipContent(res.getString(R.string.tq,
                                    it.user.name,
                                    res.getString(if (isSelf) R.string.tu else R.string.to),
                                    data.userInfo?.name ?: ""), null)), isRefreshUI)
                }
            }
            is AdminContent -> {
                (data.content as AdminContent).let {
                    // Only admin grants produce a tip.
                    if (!it.admin) {return}

                    addMsgDataImpl(MessageFactory.createMessage(
                            MessageDirectional.LOCAL,
                            SystemTipContent(res.getString(R.string.tp,
                                    it.user.name), null)), isRefreshUI)
                }
            }
        }
    }

    // Keeps the list at about 5000 messages by dropping the oldest one
    private fun addMsgDataImpl(data: TimedMessageEvent<*>, isRefreshUI: Boolean) {
        // The check runs before the append. A list of 5000 just grows to 5001, and a list of 5001
        // drops its oldest row to 5000 and grows back to 5001, so it never holds more than 5001.
        if (isRefreshUI) {
            if (mData.size > 5000) {
                mData.removeAt(0)
                // The removed row sits after any header views, so its adapter position is
                // headerLayoutCount.
                notifyItemRemoved(headerLayoutCount)
            }
            super.addData(data)
        } else {
            if (mData.size > 5000) {
                mData.removeAt(0)
            }
            mData.add(data)
        }
        // Fires after every successful add, refreshed or not.
        onNewMsgCallback?.invoke()
    }

    /**
     * The host is never counted as admin, and a null user gives false through the elvis.
     */
    fun isAdmin(userInfo: LiveUserInfo?)
            = !isHost(userInfo) && (userInfo?.isAdmin ?: false)

    /**
     * Compares suids with the room owner's, so mRoom must already be bound.
     */
    fun isHost(userInfo: LiveUserInfo?)
            = userInfo?.suid == mRoom.userInfo.suid

    /**
     * Reports zero rows, headers included, until both the room and the gift list are set. Binding
     * therefore never reaches the lateinit fields before they exist.
     */
    override fun getItemCount(): Int = when (this::mRoom.isInitialized
            && this::mGiftList.isInitialized) {
        true -> super.getItemCount()
        else -> 0
    }

    /**
     * Several kinds share a layout. The holder class alone decides how convert binds the row.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.TEXT.value -> {
                MsgTextViewHolder(getItemView(R.layout.j0, parent))
            }
            ItemViewType.SYSTEM_MSG_TIP.value -> {
                MsgSystemTextViewHolder(getItemView(R.layout.iz, parent))
            }
            ItemViewType.GIFT.value -> {
                MsgGiftViewHolder(getItemView(R.layout.j0, parent))
            }
            ItemViewType.FOLLOW.value -> {
                MsgFollowViewHolder(getItemView(R.layout.iz, parent))
            }
            ItemViewType.LIKE.value -> {
                MsgLikeViewHolder(getItemView(R.layout.iz, parent))
            }
            ItemViewType.RECOMMEND_SHARE.value -> {
                MsgRecommendShareViewHolder(getItemView(R.layout.iy, parent))
            }
            ItemViewType.SHARE.value -> {
                MsgShareViewHolder(getItemView(R.layout.iz, parent))
            }
            else -> {
                // UNKNOWN and any unlisted view type fall back to the base adapter's default
                // holder.
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }

    override fun getDefItemViewType(position: Int) : Int {
        // Derived from the item's content on each call, so the type always agrees with typeOf.
        return ItemViewType.get(data[position]).value
    }

    override fun convert(holder: BaseViewHolder, item: TimedMessageEvent<*>) {
        when (holder) {
            is MsgTextViewHolder -> {
                // Each badge is shown or hidden explicitly, because recycled views keep their old
                // visibility.
                holder.itemView.findViewById<TextView>(id.host).visibility = when (isHost(item.userInfo)) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                holder.itemView.findViewById<TextView>(id.admin).visibility = when (!isHost(item.userInfo) && isAdmin(item.userInfo)) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                holder.itemView.findViewById<TextView>(id.level).visibility = View.GONE
                // A user with no name shows a fixed fallback string.
                holder.itemView.findViewById<TextView>(id.name).text = (if (item.userInfo?.name == null) {
                    holder.itemView.context.getString(R.string.qj) }
                else {item.userInfo?.name})
                holder.itemView.findViewById<TextView>(id.level).visibility = View.GONE
                // The level badge is always hidden just above, so the info strip shows only for
                // host or admin rows. For example, an ordinary viewer's row hides it.
                holder.itemView.findViewById<LinearLayout>(id.userInfoLayout).visibility = when (holder.itemView.findViewById<TextView>(id.host).visibility == View.GONE
                        && holder.itemView.findViewById<TextView>(id.admin).visibility == View.GONE
                        && holder.itemView.findViewById<TextView>(id.level).visibility == View.GONE) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
                val ctx = holder.itemView.context
                val portraitUrl = item.userInfo?.portraitUrl
                holder.itemView.findViewById<ImageView>(id.icon)
                        .apply {
                            // The same drawable serves as placeholder, error and fallback, so a
                            // missing or failed portrait URL shows the default avatar.
                            app.image.glide.GlideApp.with(ctx)
                                .asDrawable()
                                .load(portraitUrl)
                                .placeholder(R.drawable.a4a)
                                .error(R.drawable.a4a)
                                .fallback(R.drawable.a4a)
                                .into(this)
                        }

                holder.itemView.findViewById<TextView>(id.msg).text = (item.content as TextContent?)?.content
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))

                // One click listener and one long-click listener are shared by the avatar, the
                // badges and the name.
                val onClickListener = MsgUserProfileClickListener(this, item)
                holder.itemView.findViewById<ImageView>(id.icon).setOnClickListener(onClickListener)
                holder.itemView.findViewById<TextView>(id.host).setOnClickListener(onClickListener)
                holder.itemView.findViewById<TextView>(id.admin).setOnClickListener(onClickListener)
                holder.itemView.findViewById<TextView>(id.level).setOnClickListener(onClickListener)
                holder.itemView.findViewById<TextView>(id.name).setOnClickListener(onClickListener)

                val onLongClickListener = MsgUserNameLongClickListener(this, item)
                holder.itemView.findViewById<ImageView>(id.icon).setOnLongClickListener(onLongClickListener)
                holder.itemView.findViewById<TextView>(id.host).setOnLongClickListener(onLongClickListener)
                holder.itemView.findViewById<TextView>(id.admin).setOnLongClickListener(onLongClickListener)
                holder.itemView.findViewById<TextView>(id.level).setOnLongClickListener(onLongClickListener)
                holder.itemView.findViewById<TextView>(id.name).setOnLongClickListener(onLongClickListener)
            }
            is MsgSystemTextViewHolder -> {
                holder.itemView.findViewById<TextView>(id.msg).text = (item.content as SystemTipContent?)?.content
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))
            }
            is MsgGiftViewHolder -> {
                holder.itemView.findViewById<TextView>(id.host).visibility = when (isHost(item.userInfo)) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                holder.itemView.findViewById<TextView>(id.admin).visibility = when (!isHost(item.userInfo) && isAdmin(item.userInfo)) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                holder.itemView.findViewById<TextView>(id.level).visibility = View.GONE
                holder.itemView.findViewById<TextView>(id.name).text = (if (item.userInfo?.name == null) {
                    holder.itemView.context.getString(R.string.qj) }
                else {item.userInfo?.name})
                holder.itemView.findViewById<TextView>(id.level).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(id.userInfoLayout).visibility = when (holder.itemView.findViewById<TextView>(id.host).visibility == View.GONE
                        && holder.itemView.findViewById<TextView>(id.admin).visibility == View.GONE
                        && holder.itemView.findViewById<TextView>(id.level).visibility == View.GONE) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
                val ctx = holder.itemView.context
                val portraitUrl = item.userInfo?.portraitUrl
                holder.itemView.findViewById<ImageView>(id.icon)
                    .apply {
                        app.image.glide.GlideApp.with(ctx)
                            .asDrawable()
                            .load(portraitUrl)
                            .placeholder(R.drawable.a4a)
                            .error(R.drawable.a4a)
                            .fallback(R.drawable.a4a)
                            .into(this)
                    }

                // setGiftMsg fills the message text first; the cover image is added afterwards by
                // the target below.
                holder.setGiftMsg(holder.itemView.findViewById(id.msg), null, item, this)
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))
                // A gift missing from the list has no cover to load; the row keeps its text.
                if (mGiftList.list.any { it.gift_id == (item.content!! as GiftContent).id }) {
                    // The cover is decoded to a 24dp square, and GiftBitmapTarget gets the holder
                    // and item so it can place the image in this row.
                    app.image.glide.GlideApp.with(holder.itemView.context)
                        .asBitmap()
                        .load(mGiftList.list.firstOrNull { it.gift_id == (item.content!! as GiftContent).id }!!.coverUrl)
                        .fitCenter()
                        .into(GiftBitmapTarget(holder, item, this, dipToPx(24), dipToPx(24)))
                }
                // Gift rows use different listeners from text rows. They are attached to the
                // avatar and to the whole info strip rather than to each badge.
                val onClickListener = MsgUserClickListener(this, item)
                holder.itemView.findViewById<ImageView>(id.icon).setOnClickListener(onClickListener)
                holder.itemView.findViewById<LinearLayout>(id.userInfoLayout).setOnClickListener(onClickListener)
                val onLongClickListener = MsgUserLongClickListener(this, item)
                holder.itemView.findViewById<ImageView>(id.icon).setOnLongClickListener(onLongClickListener)
                holder.itemView.findViewById<LinearLayout>(id.userInfoLayout).setOnLongClickListener(onLongClickListener)
            }
            is MsgFollowViewHolder -> {
                holder.itemView.findViewById<TextView>(id.msg)
                    .text = holder.itemView.resources.getString(R.string.q8, item.userInfo?.name)
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))
            }
            is MsgLikeViewHolder -> {
                // The sender's name is HTML-escaped before Html.fromHtml parses the formatted
                // string, so markup in a name shows as literal text.
                val text = holder.itemView.context.getString(R.string.tz, (item.content!! as LikeContent).sender?.name?.let { TextUtils.htmlEncode(it) })
                val spanned = Html.fromHtml(text)
                holder.itemView.findViewById<TextView>(id.msg).text = spanned
                holder.itemView.findViewById<TextView>(id.msg).setOnClickListener(MsgUserNameClickListener(this, item))
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))
            }
            is MsgRecommendShareViewHolder -> {
                // The account's provider picks the text, the icon and the click handler. Twitter
                // passes index 0 to the share listener and facebook passes 1.
                val provider = mRootStore.account.provider
                val onClickListener: View.OnClickListener = when (provider) {
                    "twitter" -> {
                        holder.itemView.findViewById<TextView>(id.msg).text = holder.itemView.context.resources.getString(R.string.u3)
                        holder.itemView.findViewById<ImageView>(id.share_icon).setImageResource(R.drawable.a1_)
                        MsgShareClickListener(0, holder, this, item)
                    }
                    "facebook" -> {
                        holder.itemView.findViewById<TextView>(id.msg).text = holder.itemView.context.resources.getString(R.string.u0)
                        holder.itemView.findViewById<ImageView>(id.share_icon).setImageResource(R.drawable.a17)
                        MsgShareClickListener(1, holder, this, item)
                    }
                    else -> {
                        holder.itemView.findViewById<TextView>(id.msg).text = holder.itemView.context.resources.getString(R.string.u1)
                        holder.itemView.findViewById<ImageView>(id.share_icon).setImageResource(R.drawable.a19)
                        // Any other provider, including null, gets the default text, the default
                        // icon and the default share listener.
                        MsgRecommendShareDefaultClickListener(holder, this, item)
                    }
                }

                // The text and the icon share one listener, so either tap does the same thing.
                holder.itemView.findViewById<TextView>(id.msg).setOnClickListener(onClickListener)
                holder.itemView.findViewById<ImageView>(id.share_icon).setOnClickListener(onClickListener)
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))
            }
            is MsgShareViewHolder -> {
                // As in like rows, the name is escaped before HTML parsing, and the content cast
                // with !! assumes a non-null ShareContent.
                val text = holder.itemView.context.getString(R.string.u2, (item.content!! as ShareContent).user.name?.let { TextUtils.htmlEncode(it) })
                val spanned = Html.fromHtml(text)
                holder.itemView.findViewById<TextView>(id.msg).text = spanned

                holder.itemView.findViewById<TextView>(id.msg).setOnClickListener(MsgUserInfoClickListener(this, item))
                setTextOnLongClick(holder.itemView.findViewById<TextView>(id.msg))
            }
        }
    }

    fun broadcastShare() {
        // Sends nothing while the remote flag is off, and the timer is not touched.
        if (!mRemoteConfig.getBoolean("lv_share_msg_enable")) {return}

        // The gap must be strictly more than five minutes. A call three minutes after a send is
        // skipped without resetting the timer, and one six minutes after it sends.
        if (System.currentTimeMillis() - mBroadcastShareTime > TimeUnit.MINUTES.toMillis(5L)) {
            mBroadcastShareTime = System.currentTimeMillis()
            // The current account is converted into the user the broadcast names.
            val user = mRootStore.account.toUserInfo()
            mLiveManager.broadcastShare(user)
        }
    }

    // The room screens' names for the members above.

    /** Runs after each message is added (the broadcaster's list scrolls down then). */
    var onNewMsgCallback: (() -> Unit)? = null

    /** Runs when the host's follow button in a message row is tapped. */
    var onFollowClick: (() -> Unit)? = null

    /**
     * This property and onUserClick both read and write mOnShowUserInfoCallback, so setting one
     * replaces the other. Reading either before any set throws.
     */
    var onShowUserInfoCallback: (UserInfo) -> Unit
        get() = mOnShowUserInfoCallback
        set(value) {
            mOnShowUserInfoCallback = value
        }

    var onUserClick: (UserInfo) -> Unit
        get() = mOnShowUserInfoCallback
        set(value) {
            mOnShowUserInfoCallback = value
        }

    /** The copy bubble shown over a message, null when none is shown. */
    val tipPopupWindow: BubblePopupWindow?
        get() = mCopyMenu

    /**
     * Call this before adding welcome or block messages and before any row is bound.
     */
    fun bindRoom(room: Room) {
        mRoom = room
    }

    fun setGiftList(giftList: GiftList) {
        // Replaces the whole list; it does not merge.
        mGiftList = giftList
        // A full refresh is needed because getItemCount can jump from zero to the real size once
        // both fields are set. It also shows rows that were added without a refresh.
        notifyDataSetChanged()
    }

    /**
     * Same as setGiftList, so the given list replaces the current one.
     */
    fun addGifts(giftList: GiftList) = setGiftList(giftList)

    /** The room was shared: the share is told to the room. */
    fun onShareSuccess() = broadcastShare()
}
