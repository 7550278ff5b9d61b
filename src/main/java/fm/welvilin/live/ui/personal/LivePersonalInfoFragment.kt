/*
 * Builds a live-streaming user's personal page: a profile child, podcasts and replays children, a
 * weekly top-fans strip and a card for the user's room. onCreate settles which user is shown.
 * onViewCreated attaches the children, wires the click areas and, when live is available, loads
 * the top fans and renders them on the main thread. processAccountData stores the account and room
 * it is given, then switches the page between an on-air card, a scheduled card and the top-fans
 * card. Because the account and room are kept in fields, onViewCreated can replay them when
 * answers arrive before the view exists.
 */
package fm.welvilin.live.ui.personal

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import app.image.glide.GlideApp
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.views.MarqueeTextView
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.topfans.LiveUser
import fm.welvilin.live.model.data.topfans.LiveUserList
import fm.welvilin.live.ui.LiveEnv
import app.live.subscribe.PersonalInfoRemoveClickListener
import fm.welvilin.live.ui.replays.LivePersonalReplaysFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import unnamed.LivePersonalInfoClickListener

class LivePersonalInfoFragment : BaseFragment() {
    @Inject
    internal lateinit var rootStore: RootStore

    @Inject
    internal lateinit var liveDataManager: LiveDataManager

    @Inject
    internal lateinit var liveEnv: LiveEnv

    @Inject
    internal lateinit var rxEventBus: RxEventBus

    /**
     * 0 means no user was chosen, and onCreate replaces it with the logged-in account's suid. Any
     * other value set before onCreate is kept and passed to the podcasts and replays children.
     */
    @JvmField
    internal var suid = 0

    var userSocialData: SocialData? = null

    /**
     * Last account passed to processAccountData; onViewCreated renders it again together with the
     * stored room.
     */
    private var account: Account? = null

    /**
     * Last non-null room passed to processAccountData; a null room never clears it.
     */
    @JvmField var room: Room? = null

    /**
     * Set only in onViewCreated. While it is null, processAccountData stores the account without
     * updating a profile.
     */
    private var profileFragment: LivePersonalProfileFragment? = null

    // Views of the layout, looked up on the fragment's root view
    private val topLiveFansArea: LinearLayout
        get() = requireView().findViewById(PodcastR.id.topLivefans)

    /**
     * Each getter repeats the lookup on every access, and requireView throws when there is no
     * view. The first three children of this layout must each contain an icon and a level view,
     * because processTopFansData reads them by index.
     */
    private val liveTopFans: LinearLayout
        get() = requireView().findViewById(PodcastR.id.liveTopFans)

    private val topFans: CardView
        get() = requireView().findViewById(PodcastR.id.topfans)

    private val top1Area: FrameLayout
        get() = requireView().findViewById(PodcastR.id.top1Area)

    private val top2Area: FrameLayout
        get() = requireView().findViewById(PodcastR.id.top2Area)

    private val top3Area: FrameLayout
        get() = requireView().findViewById(PodcastR.id.top3Area)

    private val top3: ImageView
        get() = requireView().findViewById(PodcastR.id.top3)

    private val top1: ImageView
        get() = requireView().findViewById(PodcastR.id.top1)

    private val top2: ImageView
        get() = requireView().findViewById(PodcastR.id.top2)

    private val level3: TextView
        get() = requireView().findViewById(PodcastR.id.level3)

    private val level1: TextView
        get() = requireView().findViewById(PodcastR.id.level1)

    private val level2: TextView
        get() = requireView().findViewById(PodcastR.id.level2)

    private val broadcastRoom: CardView
        get() = requireView().findViewById(PodcastR.id.broadcastRoom)

    private val remindBtn: ImageView
        get() = requireView().findViewById(PodcastR.id.remind_btn)

    private val roomData: RelativeLayout
        get() = requireView().findViewById(PodcastR.id.roomData)

    private val coverBg: LiveRoomTipsBackground
        get() = requireView().findViewById(PodcastR.id.coverBg)

    private val roomDate: TextView
        get() = requireView().findViewById(PodcastR.id.roomDate)

    private val roomNoticeIcon: ImageView
        get() = requireView().findViewById(PodcastR.id.roomNoticeIcon)

    private val roomName: MarqueeTextView
        get() = requireView().findViewById(PodcastR.id.roomName)

    private val roomEnterIcon: TextView
        get() = requireView().findViewById(PodcastR.id.roomEnterIcon)

    private val personalInfoContent: NestedScrollView
        get() = requireView().findViewById(PodcastR.id.personalInfoScrollView)

    override fun getMainScrollableView(): View = this.personalInfoContent

    override fun layoutResId(): Int = R.layout.g4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.suid == 0) {
            this.suid = this.rootStore.account.suid
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Default notice icon; once a room with status 1 or a later start arrives,
        // processAccountData loads the account picture over it.
        this.roomNoticeIcon.setImageResource(R.drawable.a0n)

        // The profile child gets no arguments; it is kept only if the returned instance really is
        // a LivePersonalProfileFragment.
        val fragment = setFragment(LivePersonalProfileFragment::class.java, R.id.act, null)
        if (fragment is LivePersonalProfileFragment) {
            this.profileFragment = fragment
        }
        // The podcasts and replays children share this one bundle, so both receive the same suid.
        val pp = Bundle()
        pp.putInt("suid", this.suid)

        setFragment(LivePersonalPodcastsFragment::class.java, R.id.abu, pp)
        setFragment(
            LivePersonalReplaysFragment::class.java,
            R.id.aey,
            pp
        )
        // The integer picks which of four actions the shared listener runs for this fragment.
        this.topLiveFansArea.setOnClickListener(LivePersonalInfoClickListener(0, this))
        this.remindBtn.setOnClickListener(LivePersonalInfoClickListener(1, this))
        this.roomData.setOnClickListener(LivePersonalInfoClickListener(2, this))
        this.topFans.setOnClickListener(LivePersonalInfoClickListener(3, this))

        // Only when live is available is the weekly list requested; the result is rendered on the
        // main thread, and a failure only logs a warning. Without live, both the fans card and the
        // room card are hidden.
        if (this.liveEnv.isHasLive) {
            lifecycleSubscribe(
                this.liveDataManager.getUserList(this.suid.toString(), "weekly", 0, 3, "")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()), {
                    processTopFansData(it)
                },
                {
                    timber.log.Timber.w(it, "fetch top users error!!", *arrayOfNulls<Any>(0))
                })
        } else {
            this.topFans.visibility = View.GONE
            this.broadcastRoom.visibility = View.GONE
        }
        this.account?.let { processAccountData(it, this.room) } // answers kept while no view existed show now, as the profile child does
    }

    /**
     * Creates a new instance from the class name with the given arguments and replaces whatever
     * sits in the container id. The context!! throws if the fragment is detached.
     */
    private fun setFragment(fragmentClass: Class<out BaseFragment>, @IdRes id: Int, parameter: Bundle?) : Fragment
    {
        var fragment =
            (Fragment.instantiate(
                this.context!!,
                fragmentClass.name,
                parameter
            ))
        var transaction = this.childFragmentManager.beginTransaction()
        transaction.replace(id, fragment)
        // Allowing state loss lets the commit run after state is saved without throwing, but such
        // a transaction can be lost on restore. The commit is asynchronous, so the returned child
        // may not be attached yet.
        transaction.commitAllowingStateLoss()
        return fragment
    }

    /**
     * The account is stored and the profile updated even without a view; a null room leaves the
     * stored room and both cards untouched. Example: status 1 shows the on-air card. A different
     * status with liveFrom an hour ahead shows the scheduled card with its date. A different
     * status with liveFrom in the past hides the room card and shows top fans again.
     */
    internal fun processAccountData(account : Account, room: Room?)
    {
        this.account = account
        var fragment = this.profileFragment
        fragment?.updateProfile(account)
        if (room != null) {
            this.room = room
            // Without a view the cards are not touched; onViewCreated shows the stored room.
            if (this.view == null) return
            // Skipped when detached; inside run, this is the Context, so the Glide loads below are
            // tied to the context rather than to the fragment.
            this.context?.run {
                when (room.status) {
                    // 1: the room is on air
                    1 -> {
                        this@LivePersonalInfoFragment.topFans.visibility = View.GONE
                        this@LivePersonalInfoFragment.broadcastRoom.visibility = View.VISIBLE
                        this@LivePersonalInfoFragment.roomName.text = room.name
                        this@LivePersonalInfoFragment.roomDate.visibility = View.GONE
                        this@LivePersonalInfoFragment.remindBtn.visibility = View.GONE
                        this@LivePersonalInfoFragment.roomEnterIcon.visibility = View.VISIBLE
                        GlideApp.with(this)
                            .load(this@LivePersonalInfoFragment.account?.picUrl)
                            .placeholder(R.drawable.a4a)
                            .error(R.drawable.a4a)
                            .fallback(R.drawable.a4a)
                            .into(this@LivePersonalInfoFragment.roomNoticeIcon)
                        this@LivePersonalInfoFragment.coverBg.setCover(room.coverUrl)
                        // Index 2 is the right-hand compound drawable of the enter label, started
                        // so it animates while the room is on air.
                        val animationDrawable =
                            (this@LivePersonalInfoFragment.roomEnterIcon.compoundDrawables[2] as AnimationDrawable)
                        animationDrawable.start()
                        // Only the on-air branch installs this listener on the card.
                        this@LivePersonalInfoFragment.broadcastRoom.setOnClickListener(
                            PersonalInfoRemoveClickListener(
                                this@LivePersonalInfoFragment
                            )
                        )
                    }
                    else -> {
                        // A room planned for later shows its start date
                        if (room.liveFrom > System.currentTimeMillis()) {
                            this@LivePersonalInfoFragment.topFans.visibility = View.GONE
                            this@LivePersonalInfoFragment.broadcastRoom.visibility = View.VISIBLE
                            this@LivePersonalInfoFragment.roomName.text = room.name
                            this@LivePersonalInfoFragment.roomDate.visibility = View.VISIBLE
                            // Formats the start time with the fixed flag value below, using the
                            // fragment's context.
                            this@LivePersonalInfoFragment.roomDate.text =
                                DateUtils.formatDateTime(
                                    this@LivePersonalInfoFragment.context,
                                    room.liveFrom,
                                    81939
                                )
                            this@LivePersonalInfoFragment.roomEnterIcon.visibility = View.GONE
                            // The host of the room gets no remind button
                            this@LivePersonalInfoFragment.remindBtn.visibility =
                                if (room.userInfo.suid == LiveConfig.userInfo?.suid) View.GONE else View.VISIBLE
                            GlideApp.with(this)
                                .load(this@LivePersonalInfoFragment.account?.picUrl)
                                .placeholder(R.drawable.a4a)
                                .error(R.drawable.a4a)
                                .fallback(R.drawable.a4a)
                                .into(this@LivePersonalInfoFragment.roomNoticeIcon)
                            this@LivePersonalInfoFragment.coverBg.setCover(room.coverUrl)
                        } else {
                            this@LivePersonalInfoFragment.topFans.visibility = View.VISIBLE
                            this@LivePersonalInfoFragment.broadcastRoom.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * With a null component nothing is injected, and the lateinit fields then throw on first
     * access.
     */
    override fun injectFragment(component : FragmentComponent?)
    {
        component?.inject(this)
    }

    /**
     * pos is zero-based; the slot is shown only if the list has an entry at pos. The background's
     * drawable level is set to pos and the label to pos + 1. Example: pos 2 with a two-entry list
     * hides the area and returns false; pos 1 shows it labelled "2".
     */
    private fun tryLoadTopFansPortraitImage(topFans : List<LiveUser>, pos : Int, area : View, head : ImageView, level : TextView) : Boolean
    {
        if (topFans.size >= pos + 1) {
            area.visibility = View.VISIBLE
            var drawable = level.background
            drawable?.level = pos
            level.text = "${pos + 1}"
            var requestBuilder =
                GlideApp.with(this).load(
                    topFans.get(
                        pos
                    ).portraitUrl
                )
            // A failed load shows the default notice icon; dontAnimate skips the fade-in when the
            // portrait appears.
            requestBuilder =
                requestBuilder.error(R.drawable.a0n).fitCenter().dontAnimate().centerInside()
            requestBuilder.into(head)
            return true
        } else {
            area.visibility = View.GONE
            return false
        }
    }

    /**
     * Fills two sets of three slots from the same list: the rows inside liveTopFans and the top1
     * to top3 areas. With fewer than three fans, the missing ranks are hidden in both sets, and an
     * empty list hides all six. The Boolean results are not used here.
     */
    private fun processTopFansData(userList: LiveUserList)
    {
        val liveUserList = userList.list
        val topLiveFansRoot = this.liveTopFans.getChildAt(0)
        tryLoadTopFansPortraitImage(
            liveUserList,
            0,
            topLiveFansRoot,
            topLiveFansRoot.findViewById(PodcastR.id.icon),
            topLiveFansRoot.findViewById<TextView>(PodcastR.id.level)
        )
        val topLiveFansRoot2 = this.liveTopFans.getChildAt(1)
        tryLoadTopFansPortraitImage(
            liveUserList,
            1,
            topLiveFansRoot2,
            topLiveFansRoot2.findViewById(PodcastR.id.icon),
            topLiveFansRoot2.findViewById<TextView>(PodcastR.id.level)
        )
        val topLiveFansRoot3 = this.liveTopFans.getChildAt(2)
        tryLoadTopFansPortraitImage(
            liveUserList,
            2,
            topLiveFansRoot3,
            topLiveFansRoot3.findViewById(PodcastR.id.icon),
            topLiveFansRoot3.findViewById<TextView>(PodcastR.id.level)
        )
        tryLoadTopFansPortraitImage(
            liveUserList,
            0,
            this.top1Area,
            this.top1,
            this.level1
        )
        tryLoadTopFansPortraitImage(
            liveUserList,
            1,
            this.top2Area,
            this.top2,
            this.level2
        )
        tryLoadTopFansPortraitImage(
            liveUserList,
            2,
            this.top3Area,
            this.top3,
            this.level3
        )
    }

    /** The logger the Java click listener (LivePersonalInfoClickListener) logs the top-fans click with. */
    @Inject
    lateinit var analyticsLogger: app.data.AnalyticsLogger
}
