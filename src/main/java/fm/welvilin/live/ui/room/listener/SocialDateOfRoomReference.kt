/*
 * Wraps the fragment's mSocialDateOfRoom as a bound mutable Kotlin property reference. get and set
 * read and write it on the receiver fragment, while name, owner class and JVM getter signature
 * describe the property for reflection.
 */
package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.account.SocialData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SocialDateOfRoomReference(fragment: RoomFragment) : MutablePropertyReference0(fragment) {


    override fun get(): SocialData? {
        return (receiver as RoomFragment).mSocialDateOfRoom
    }

    override fun getName(): String {
        return "mSocialDateOfRoom"
    }

    override fun getOwner(): KDeclarationContainer? {
        return Reflection.getOrCreateKotlinClass(RoomFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMSocialDateOfRoom()Lfm/welvilin/live/model/data/account/SocialData;"
    }

    /**
     * The value is cast to SocialData, so null or any other type throws before the assignment
     * happens.
     */
    override fun set(value: Any?) {
        (receiver as RoomFragment).mSocialDateOfRoom = value as SocialData
    }


}
