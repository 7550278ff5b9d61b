package fm.welvilin.audio.radio.podcast.ui.subscribed

import o3.a.i0.j

class CidMembershipPredicate(private val fragment: MainSubscribedFragmentNew) : j<String> {

    /**
     * Reads the fragment's current subscribed cids on every call, not a snapshot.
     */
    override fun test(cid: String): Boolean {
        return fragment.mRootStore.subscribedStatus.cids.contains(cid)
    }
}
