/*
 * Exposes the fragment's root store as a bound mutable property reference, with get and set going
 * straight through to the receiver fragment.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import app.store.reducers.RootStore

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to the fragment's rootStore property.
class PersonalFragmentRootStoreProperty(
    receiver: PersonalFragment) : MutablePropertyReference0(receiver) {
    override val name = "rootStore"

    override fun getOwner(): KDeclarationContainer = PersonalFragment::class

    override fun getSignature(): String =
        "getRootStore\$app_gpRelease()Lfm/welvilin/audio/radio/podcast/data/store/RootStore;"

    override fun get(): Any? = (receiver as PersonalFragment).rootStore

    /**
     * Null or a value that is not a RootStore fails the cast, so the field is left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as PersonalFragment).rootStore = value as RootStore
    }
}
