/*
 * Acts as a dialog action that blocks the user whose suid the activity holds, through the live
 * data manager on the io scheduler. A failure is only logged, with that suid.
 */
package fm.welvilin.live.ui.personal

import com.afollestad.materialdialogs.MaterialDialog

import io.reactivex.schedulers.Schedulers

internal class AddToBlockListCallback(private val receiver: LivePersonalActivity) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        val activity = receiver
        activity.lifecycleSubscribe(
                activity.liveDataManager.blockUser(activity.suid).subscribeOn(Schedulers.io()),
                {
            activity.analyticsLogger.apply {
                val ss = activity.suid.toString()

                trackDailyUsageLimit("lv_profile")
                analytics.logEvent("lv_profile", "block", ss)
            }

            // If no social data has loaded yet, the block is still logged, but nothing is redrawn
            // or cached.
            activity.socialData?.let {
                it.blocked = true

                activity.showSocialData(it)

                activity.liveDataManager.saveSocialDataToCache(activity.suid, null, it)
            }
        }, { error ->
            timber.log.Timber.w(error, "block user(${activity.suid}) error!")
        })
    }
}
