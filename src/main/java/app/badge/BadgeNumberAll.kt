package app.badge

import app.lifecycle.ComponentLocator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Sets the launcher badge to the count of all new episodes, where the badge is enabled (remote
 * config and the user's setting) and its type is not "only new" (0, which setBadgeNumberOnlyNew serves).
 */
fun BadgeNumberManager.setBadgeNumberAll(badgeCount: Int) {
    disposable?.dispose()
    val application = ComponentLocator.app ?: return
    disposable = Observable.just(application)
            .observeOn(Schedulers.single())
            .subscribe({ app ->
                if (remoteConfig.isEnabled("badge_enable") != true || preferencesManager.isBadgeEnable == false) {
                    removeCount(app)
                } else if (preferencesManager.badgeNumberType != 0) {
                    setBadgeNumber(app, badgeCount)
                }
            }, SetBadgeErrorHandler.INSTANCE)
}
