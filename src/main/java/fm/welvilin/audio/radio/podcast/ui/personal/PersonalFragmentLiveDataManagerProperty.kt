/*
 * Exposes the fragment's live data manager as a bound mutable property reference, so callers that
 * work with property references can read and write it on one fragment instance.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import fm.welvilin.live.data.LiveDataManager

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to the fragment's mLiveDataManager property.
class PersonalFragmentLiveDataManagerProperty(
    receiver: PersonalFragment) : MutablePropertyReference0(receiver) {
    override val name = "mLiveDataManager"

    override fun getOwner(): KDeclarationContainer = PersonalFragment::class

    override fun getSignature(): String =
        "getMLiveDataManager\$app_gpRelease()Lfm/welvilin/live/data/LiveDataManager;"

    override fun get(): Any? = (receiver as PersonalFragment).mLiveDataManager

    /**
     * The value is cast to LiveDataManager, so null or another type throws instead of being
     * stored.
     */
    override fun set(value: Any?) {
        (receiver as PersonalFragment).mLiveDataManager = value as LiveDataManager
    }
}
