package fm.welvilin.live.ui.personal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/*
 * The profile page's callbacks under the names LivePersonalActivity passes them by: the success
 * ones are the extracted callback classes beside it; each failure is logged.
 */

internal typealias ProfileSuccessAction = UserProfileCallback
internal typealias SocialDataSuccessAction = SocialDataCallback
internal typealias RoomSuccessAction = LiveRoomStatusCallback
internal typealias FilteredEventSuccessAction = ReminderEventCallback
internal typealias UserPropertiesSuccessAction = InitDataPropertiesCallback
internal typealias BlockConfirmAction = AddToBlockListCallback

/** A failed load of the profile page, logged under [what]. */
internal open class LoggedFailure(private val what: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "live profile: %s failed", what)
    }
}

internal object ProfileErrorAction : LoggedFailure("profile")
internal object SocialDataErrorAction : LoggedFailure("social data")
internal object RoomErrorAction : LoggedFailure("room")
internal object FilteredEventErrorAction : LoggedFailure("reminder events")
internal object UserPropertiesErrorAction : LoggedFailure("user properties")
internal object ResumeErrorAction : LoggedFailure("profile refresh")
internal object FollowErrorAction : LoggedFailure("follow")
internal object ColorExtractErrorAction : LoggedFailure("cover colour")

/** The user is unblocked: the page and the cached data show it. */
internal class UnblockSuccessAction(private val activity: LivePersonalActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) return
        activity.socialData?.let {
            it.blocked = false
            activity.showSocialData(it)
            activity.liveDataManager.saveSocialDataToCache(activity.suid, null, it)
        }
    }
}

internal class UnblockErrorAction(private val activity: LivePersonalActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "unblock user(${activity.suid}) error!")
    }
}

/** The unfollow is confirmed: the user is unfollowed, and the counts follow on success. */
internal class UnfollowConfirmAction(private val activity: LivePersonalActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.subscribeOnDefault(
                activity.liveDataManager.unfollow(activity.suid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                { if (it) activity.refreshSocialData(false) },
                FollowErrorAction)
    }
}

/** The cover pages: the dot of the shown page is marked. */
internal class CoverAreaPageChangeListener(private val activity: LivePersonalActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.dotGroup.selectDot(position)
    }
}

/* The page's views that the layout stand-in does not name. */
internal val LivePersonalActivity.dotGroup: DotGroup get() = findViewById(R.id.dotGroup)
internal val LivePersonalActivity.vip: View get() = findViewById(R.id.vip)
internal val LivePersonalActivity.gender: ImageView get() = findViewById(R.id.gender)
internal val LivePersonalActivity.age: TextView get() = findViewById(R.id.age)
internal val LivePersonalActivity.location: TextView get() = findViewById(R.id.location)
