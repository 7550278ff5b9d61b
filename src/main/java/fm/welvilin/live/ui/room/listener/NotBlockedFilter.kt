package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.account.SocialData
import io.reactivex.functions.Predicate

/**
 * Lets through only social data whose isBlocked flag is false.
 */
internal object NotBlockedFilter : Predicate<SocialData> {
    override fun test(it: SocialData): Boolean {
        return !it.isBlocked
    }
}
