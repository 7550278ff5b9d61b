/*
 * Gives get and set access to one MainSubscribedFragment's mViewPagerAdapter, and reports name,
 * owning class and JVM getter signature for Kotlin reflection; it reads and writes the same field
 * as ViewPagerAdapterPropertyForScrollableView.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to MainSubscribedFragment.mViewPagerAdapter
class ViewPagerAdapterPropertyForExitActionMode(receiver: MainSubscribedFragment) : MutablePropertyReference0(receiver) {

    override fun get(): Any? {
        return (receiver as MainSubscribedFragment).mViewPagerAdapter
    }

    /**
     * Any value that is not a SubscribedViewPagerAdapter throws ClassCastException, and the field
     * is then left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as MainSubscribedFragment).mViewPagerAdapter = (value as SubscribedViewPagerAdapter)
    }

    override fun getName(): String {
        return "mViewPagerAdapter"
    }

    override fun getOwner(): KDeclarationContainer {
        return MainSubscribedFragment::class
    }

    override fun getSignature(): String {
        return "getMViewPagerAdapter()Lfm/welvilin/audio/radio/podcast/ui/subscribed/SubscribedViewPagerAdapter;"
    }

}
