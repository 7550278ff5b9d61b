/*
 * Binds FollowUser search results into rows of layout jf, showing each user's portrait, name with
 * the search keyword highlighted, suid, a follow button and an account-status badge. A tap on the
 * follow button passes a single-click throttle and a login check, and unfollowing also needs
 * dialog confirmation. It then reaches onClickFollowImpl, which logs the event and calls
 * LiveDataManager on the io scheduler, handing the result to FollowToggleConsumer on the main
 * thread. All injected fields must be set before any row is bound.
 */
package fm.welvilin.live.ui
import app.share.ErrorPrintConsumer
import app.live.ui.FollowToggleConsumer
import fm.welvilin.audio.radio.podcast.data.model.account.isRealLoginAccount
import app.data.onEvent

import android.text.Html
import android.view.View
import androidx.annotation.DrawableRes
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.store.reducers.RootStore
import app.deeplink.RouteLauncher
import app.data.wallet.ThemeManager as ThemeUtils
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.follow.FollowUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.jf.view.*

class LiveSearchListAdapter @Inject constructor() : BaseQuickAdapter<FollowUser, BaseViewHolder>(
    R.layout.jf
) {

    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var mClickUtil: SingleClickUtil

    // Backing field for keyword, read directly by convert when highlighting names.
    private var searchWord: String? = null

    /** The searched word, highlighted in each row's name. */
    var keyword: String?
        get() = searchWord
        set(value) {
            // Only stores the word, so rows already bound keep their old highlighting until they
            // are bound again.
            searchWord = value
        }

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var mEventLogger: WelviLinEventLogger

    @Inject
    lateinit var mThemeUtils: ThemeUtils

    override fun convert(holder: BaseViewHolder, user: FollowUser) {

        val context = holder.itemView.context
        val portraitUrl = user.portraitUrl

        holder.itemView.icon.loadWithSize(context,
            portraitUrl, R.drawable.a4a, R.drawable.a4a, R.drawable.a4a, holder.itemView.icon
        )

        TextViewUtils.highlightKeywords(holder.itemView.name, user.name, searchWord)
        holder.itemView.userId.text = user.suid.toString()
        holder.itemView.image_view_follow.setImageResource(getFollowIconRes(user))
        holder.itemView.image_view_follow.run {
            // Disabled on the signed-in user's own row, so nobody can follow themselves from
            // search.
            isEnabled = mRootStore.account.suid != user.suid
            setOnClickListener {
                // A false result means a tap came too soon after the last one, and it is dropped.
                if (!mClickUtil.tryAcquire()) {
                    return@setOnClickListener
                }
                // Guest or non-real accounts are sent to the login half page tagged "live" instead
                // of following.
                if (!mRootStore.account.isRealLoginAccount()) {
                    RouteLauncher.openLoginHalfPage("live")
                    return@setOnClickListener
                }
                // Unfollowing asks for confirmation first
                if (user.followed) {
                    this@LiveSearchListAdapter.mContext.run {
                                MaterialDialog(this).show {
                                    title(R.string.vn)
                                    message(text = Html.fromHtml(
                                        resources.getString(R.string.vm, user.name)
                                    ))
                                    positiveButton(R.string.cx)
                                    // Only the negative button carries the unfollow action; the
                                    // positive button has no callback.
                                    negativeButton(R.string.vl) {
                                        onClickFollowImpl(holder, user)
                                    }
                                }
                            }
                } else {
                    onClickFollowImpl(holder, user)
                }
            }
        }

        // isQuaberia is tested first, so a user matching both checks gets the y5 badge.
        if (user.isQuaberia()) {
            holder.itemView.accountStatusIcon.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.y5)
            }
        } else if (user.isContributor()) {
            holder.itemView.accountStatusIcon.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.y4)
            }
        } else {
            holder.itemView.accountStatusIcon.run {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not a badge
                // shows.
                visibility = View.INVISIBLE
            }
        }
    }

    private fun onClickFollowImpl(
        holder: BaseViewHolder,
        user: FollowUser
    ) {
        // Picked from the state before the toggle: followed=true logs "lv_unfollow",
        // followed=false logs "lv_follow".
        var eventId = "lv_follow"
        if (user.followed) {
            eventId = "lv_unfollow"
        }
        mEventLogger.onEvent(eventId)
        mEventLogger.analytics.logEvent(eventId, "search", user.suid.toString())

        // The if-expression yields the follow or unfollow stream, so both branches share one
        // scheduler and subscriber chain.
        if (user.followed) {
            mLiveDataManager.unfollow(user.suid)
        } else {
            mLiveDataManager.follow(user.suid)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowToggleConsumer(this, user, holder), ErrorPrintConsumer.INSTANCE)
    }

    @DrawableRes
    fun getFollowIconRes(user: FollowUser): Int {
        // The ac5 icon appears only for a user not yet followed who is not the viewer. Otherwise
        // the themed icon is used, so the viewer's own row shows a00 in dark theme or zz in light
        // theme.
        return if (!user.followed && mRootStore.account.suid != user.suid) {
            R.drawable.ac5
        } else {
            if (mThemeUtils.isDark) {
                R.drawable.a00
            } else {
                R.drawable.zz
            }

        }
    }

}
