/*
 * Reads and replaces the mLiveDataManager field of the given fragment and holds no copy of its
 * own.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.live.data.LiveDataManager

class LiveDataManagerReference(private val receiver: MainSubscribedFragmentNew) {
    fun get(): LiveDataManager {
        return receiver.mLiveDataManager
    }

    fun set(liveDataManager: LiveDataManager) {
        receiver.mLiveDataManager = liveDataManager
    }
}
