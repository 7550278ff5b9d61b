/*
 * A mutable property reference bound to one LiveUserInfoDialog that reads and writes its
 * mLookSocialDateAboutRoom field. The constructor passes the owner class, the property name and
 * the JVM getter signature that describe the property to Kotlin reflection.
 */
package fm.welvilin.live.ui.room

import fm.welvilin.live.model.data.account.SocialData
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LookSocialDataAboutRoomReference(dialog: LiveUserInfoDialog) : MutablePropertyReference0Impl(
    dialog,
    LiveUserInfoDialog::class.java,
    "mLookSocialDateAboutRoom",
    "getMLookSocialDateAboutRoom()Lfm/welvilin/live/model/data/account/SocialData;",
    0
) {
    override fun get(): Any? {
        return (receiver as LiveUserInfoDialog).mLookSocialDateAboutRoom
    }

    /**
     * Setting null throws, because the value is cast to the non-null SocialData type.
     */
    override fun set(value: Any?) {
        (receiver as LiveUserInfoDialog).mLookSocialDateAboutRoom = value as SocialData
    }
}
