package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.account.SocialData
import o3.a.i0.j

/**
 * Lets through only social data whose isBlocked flag is false.
 */
internal object NotBlockedFilter : j<SocialData> {
    override fun test(it: SocialData): Boolean {
        return !it.isBlocked
    }
}
