/*
 * Gets and sets the fragment's mRootStore directly, so a set replaces the store the fragment uses.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.store.reducers.RootStore

class RootStoreReference(private val receiver: MainSubscribedFragmentNew) {

    fun get(): RootStore {
        return receiver.mRootStore
    }

    fun set(value: RootStore) {
        receiver.mRootStore = value
    }
}
