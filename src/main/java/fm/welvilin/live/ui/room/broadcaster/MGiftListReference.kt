/*
 * Exposes a fragment's mGiftList as a bound mutable property reference: the name, owner class and
 * JVM getter signature describe that property, while get and set read and write it on the fragment
 * passed to the constructor.
 */
package fm.welvilin.live.ui.room.broadcaster

import fm.welvilin.live.model.data.gift.GiftList
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to BroadcasterFragment.mGiftList
class MGiftListReference(receiver: BroadcasterFragment) : MutablePropertyReference0(receiver) {
    override fun getName(): String {
        return "mGiftList"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BroadcasterFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMGiftList()Lfm/welvilin/live/model/data/gift/GiftList;"
    }

    override fun get(): Any? {
        return (receiver as BroadcasterFragment).mGiftList
    }

    /**
     * The value is cast to GiftList, so null or any other type fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BroadcasterFragment).mGiftList = (value as GiftList)
    }
}
