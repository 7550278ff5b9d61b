package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.RootStore

/**
 * get and set read and write the fragment's field directly, without caching.
 */
class RootStoreReference(private val receiver: MainSubscribedFragmentNew) {

    fun get(): RootStore {
        return receiver.mRootStore
    }

    fun set(value: RootStore) {
        receiver.mRootStore = value
    }
}
