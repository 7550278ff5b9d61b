/*
 * Shows a live room's details in a bottom sheet: host portrait, cover, start time, name, brief,
 * the host's follower and following counts and up to three replays, plus a reminder toggle. The
 * Room comes from the fragment arguments in onCreate, which must run before bindView reads it, and
 * newInstance builds those arguments. bindView fills the views and starts two background requests
 * whose results are handled on the main thread. One of them stores the host's SocialData, which
 * onClick and setReminder later read and change. The loaded cover is also turned into a palette
 * and passed to PaletteColorConsumer together with the cover listener.
 */
package fm.welvilin.live.ui.rooms
import live.rooms.listeners.PaletteErrorConsumer
import live.rooms.listeners.PaletteColorConsumer

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout

import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.image.glide.ImageLoader
import app.palette.PaletteHelper
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import app.ui.WindowUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.replays.LivePersonalReplaysAdapter
import fm.welvilin.live.ui.share.LiveShareDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.ga.view.*

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

class RoomDetailFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {

    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var mLiveDataManager: LiveDataManager
    @Inject
    lateinit var mEventLogger: WelviLinEventLogger
    @Inject
    lateinit var mClickUtil: SingleClickUtil

    @Inject
    lateinit var mAdapter: LivePersonalReplaysAdapter
    /**
     * Assigned in bindView; the companion's getRootView returns it, so it must not be read before
     * the view is bound.
     */
    private lateinit var mRootView: View
    /**
     * Set only when getSocialData emits; until then it is uninitialized, which is why onClick
     * checks isInitialized before touching it.
     */
    private lateinit var mUserSocialData: SocialData
    /**
     * Filled in onCreate from the "room" argument; every other method reads it, so nothing here
     * may run before onCreate.
     */
    private lateinit var mRoom: Room

    override fun layoutResId(): Int = R.layout.ga
    override fun bindView(view: View) {
        mRootView = view
        // Makes the sheet at least as tall as the screen's longer side.
        view.minimumHeight = WindowUtils.getScreenLongSide(view.context)

        val context = context!!
        app.image.glide.GlideApp.with(context!!)
                .asBitmap()
                .load(mRoom.userInfo.portraitUrl)
                .placeholder(R.drawable.a4a)
                .error(R.drawable.a4a)
                .fallback(R.drawable.a4a)
                .into(mRootView.icon)


        try {
            // The listener is both a CoverTarget holding this fragment and a Glide
            // RequestListener; any exception thrown while starting the load is only printed, so
            // the remaining views are still filled.
            ImageLoader.loadCoverWithListener(context!!, mRoom.coverUrl, mRootView.bg, object : CoverTarget(this), RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // The drawable is converted to a bitmap and a palette is generated from it;
                    // the result is delivered on the main thread to a consumer built from this
                    // listener object, which carries the fragment through CoverTarget.
                    PaletteHelper.generatePaletteAsync(AppUtils.drawableToBitmap(resource))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PaletteColorConsumer<Any>(this), PaletteErrorConsumer.INSTANCE)
                    // Returning false lets Glide still put the drawable into the background view
                    // after the palette work is started.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The pattern and Locale.US give an English month abbreviation and a 12-hour clock with an
        // AM/PM marker, whatever the device language.
        mRootView.trailTime.text = SimpleDateFormat("MMM dd hh:mm a", Locale.US).format(mRoom.liveFrom)
        mRootView.text_view_room_name.text = mRoom.name
        mRootView.user_name.text = mRoom.userInfo.name
        mRootView.brief.text = mRoom.brief

        // The reminder button stays disabled until the social data arrives, because its click
        // handler depends on mUserSocialData.
        mRootView.action_button_play.isEnabled = false
        // Hidden when the signed-in account's suid equals the host's suid.
        mRootView.action_button_play.visibility = if (mRootStore.account.suid == mRoom.userInfo.suid) View.GONE else View.VISIBLE

        // The replay section starts hidden with no top margin and is shown only if the replay
        // request returns episodes.
        mRootView.mReplaysRootView.apply {
            layoutParams = (mRootView.mReplaysRootView.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = 0
            }
            visibility = View.GONE
        }
        mRootView.recyclerView.apply {
            layoutManager = WrapLinearLayoutManager(context)
            adapter = this@RoomDetailFragment.mAdapter
            // Nested scrolling is off so the short list scrolls with the sheet instead of inside
            // it.
            isNestedScrollingEnabled = false
        }

        mRootView.image_share.setOnClickListener(this)
        mRootView.icon.setOnClickListener(this)
        mRootView.user_name.setOnClickListener(this)
        mRootView.more.setOnClickListener(this)
        mRootView.action_button_play.setOnClickListener(this)
        mRootView.fans_layout.setOnClickListener(this)
        mRootView.following_layout.setOnClickListener(this)


        mLiveDataManager.getSocialData(mRoom.userInfo.suid)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    mUserSocialData = data
                    // Counts are shown as plain integers, and the button's selected state mirrors
                    // whether a reminder is already set.
                    mRootView.fans.text = data.followersCount.toString()
                    mRootView.following.text = data.followingCount.toString()
                    mRootView.action_button_play.isEnabled = true
                    mRootView.action_button_play.isSelected = data.isReminded
                }, { it.printStackTrace() })


        // Requests offset 0 with a count of 20 but shows at most three: for 5 episodes, items 0 to
        // 2 are shown and "more" is visible; for exactly 3, "more" stays hidden; for 0, the
        // section stays hidden.
        mLiveDataManager.getReplays(mRoom.userInfo.suid, 0, 20)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if (data.episodeList.size > 0) {
                        mRootView.mReplaysRootView.visibility = View.VISIBLE
                        mRootView.more.visibility = if (data.episodeList.size > 3) View.VISIBLE else View.GONE
                        mAdapter.setNewData(data.episodeList.subList(0, Math.min(data.episodeList.size, 3)))
                    }
                }, { it.printStackTrace() })

    }

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * 提醒我
     */
    private fun setReminder(enable: Boolean) {
        // A user who is not really logged in is sent to the login half page with "live" and
        // nothing else happens.
        if (!mRootStore.account.isRealLogin) {
            RouteLauncher.openLoginHalfPage("live")
            return
        }
        // If the host is not followed yet, a follow request is fired first; its result and errors
        // are both ignored.
        if (!mUserSocialData.isFollowed) {
            mLiveDataManager.follow(mRoom.userInfo.suid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {})
        }
        // Wraps the flag so the chosen server call, set or unset, runs on the io scheduler with
        // the rest of the chain.
        Observable.just(enable).flatMap {
            if (it) {
                mLiveDataManager.setReminder(mRoom.userInfo.suid)
            } else {
                mLiveDataManager.unSetReminder(mRoom.userInfo.suid)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Local state, the cached SocialData and the button change only when the
                    // server reports true; otherwise the button keeps its previous selected state,
                    // and errors are just logged through Timber.
                    if (it) {
                        mUserSocialData.isReminded = enable
                        mLiveDataManager.saveSocialDataToCache(mRoom.userInfo.suid, null, mUserSocialData)
                        mRootView.action_button_play.isEnabled = true
                        mRootView.action_button_play.isSelected = mUserSocialData.isReminded
                    }
                }, { e ->
                    timber.log.Timber.w(e, "set reminder user(${mRoom.userInfo.suid}) error!")
                })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the "room" entry are missing, so the fragment must be created
        // through newInstance or with the same key.
        mRoom = arguments!!.getParcelable<Room>("room")!!
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The portrait and the host name both open the host's personal page.
            R.id.icon, R.id.user_name -> {
                RouteLauncher.openLivePersonalInfo(mRoom.userInfo.suid)
            }
            R.id.image_share -> {
                LiveShareDialog().apply {
                    shareRoom(mRoom, this@RoomDetailFragment.context!!, null)
                    show(this@RoomDetailFragment.activity?.supportFragmentManager!!, "share")
                }
            }
            R.id.more -> {
                RouteLauncher.openPersonalReplays(mRoom.userInfo.suid)
            }
            R.id.action_button_play -> {
                // Clicks are ignored until the social data has loaded.
                if (::mUserSocialData.isInitialized) {
                    val isReminder = !mUserSocialData.isReminded
                    // Turning a reminder on first asks for confirmation in a dialog showing the
                    // start time with weekday, date and abbreviated month and time; turning it off
                    // is applied at once.
                    if (isReminder) {
                        MaterialDialog(context!!, MaterialDialog.DEFAULT_BEHAVIOR).show {
                            title(R.string.ta)
                            message(text = getString(R.string.t_,
                                    DateUtils.formatDateTime(this@RoomDetailFragment.context!!, mRoom.liveFrom, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_ABBREV_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)))
                            positiveButton(R.string.n6) {
                                setReminder(isReminder)
                            }
                        }
                    } else {
                        setReminder(isReminder)
                    }
                }
            }
            R.id.following_layout -> {
                // The flag is true for the following list and false for the fans list below.
                RouteLauncher.openLiveFollowList(true, mRoom.userInfo.suid)
            }
            R.id.fans_layout -> {
                RouteLauncher.openLiveFollowList(false, mRoom.userInfo.suid)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: Room): RoomDetailFragment {
            val fragment = RoomDetailFragment()
            val args = Bundle()
            args.putParcelable("room", roomInfo)
            fragment.arguments = args
            return fragment
        }

        /** The page's root view, as the palette consumer reads it. */
        @JvmStatic
        fun getRootView(fragment: RoomDetailFragment): View = fragment.mRootView
    }

    /** The cover's Glide listener, as the palette consumer reads it: the page it colours. */
    open class CoverTarget(@JvmField val `this$0`: RoomDetailFragment)
}
