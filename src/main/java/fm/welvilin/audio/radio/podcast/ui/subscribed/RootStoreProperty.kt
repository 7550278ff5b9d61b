/*
 * Gives get and set access to one MainSubscribedFragment's mRootStore, and reports the property's
 * name, owning class and JVM getter signature for Kotlin reflection.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.RootStore

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to MainSubscribedFragment.mRootStore
class RootStoreProperty(receiver: MainSubscribedFragment) : MutablePropertyReference0(receiver) {

    override fun get(): Any? {
        return (receiver as MainSubscribedFragment).mRootStore
    }

    /**
     * Casting to RootStore throws ClassCastException for a value of another type, and the field is
     * then left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as MainSubscribedFragment).mRootStore = (value as RootStore)
    }

    override fun getName(): String {
        return "mRootStore"
    }

    override fun getOwner(): KDeclarationContainer {
        return MainSubscribedFragment::class
    }

    override fun getSignature(): String {
        return "getMRootStore()Lfm/welvilin/audio/radio/podcast/data/store/RootStore;"
    }

}
