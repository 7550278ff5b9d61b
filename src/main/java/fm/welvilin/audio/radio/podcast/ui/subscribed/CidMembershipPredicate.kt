/*
 * Checks a cid against the fragment's current subscribed status, reading the root store again on
 * every call instead of keeping a copy.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import io.reactivex.functions.Predicate
import app.channel.cids

class CidMembershipPredicate(private val fragment: MainSubscribedFragmentNew) : Predicate<String> {

    override fun test(cid: String): Boolean {
        return fragment.mRootStore.subscribedStatus.cids.contains(cid)
    }
}
