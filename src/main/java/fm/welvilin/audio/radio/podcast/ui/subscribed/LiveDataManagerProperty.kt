/*
 * Gives get and set access to one MainSubscribedFragment's mLiveDataManager, and reports the
 * property's name, owning class and JVM getter signature for Kotlin reflection.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.live.data.LiveDataManager

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to MainSubscribedFragment.mLiveDataManager
class LiveDataManagerProperty(receiver: MainSubscribedFragment) : MutablePropertyReference0(receiver) {

    override fun get(): Any? {
        return (receiver as MainSubscribedFragment).mLiveDataManager
    }

    /**
     * Casting to LiveDataManager throws ClassCastException for a value of another type, and the
     * field is then left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as MainSubscribedFragment).mLiveDataManager = (value as LiveDataManager)
    }

    override fun getName(): String {
        return "mLiveDataManager"
    }

    override fun getOwner(): KDeclarationContainer {
        return MainSubscribedFragment::class
    }

    override fun getSignature(): String {
        return "getMLiveDataManager()Lfm/welvilin/live/data/LiveDataManager;"
    }

}
