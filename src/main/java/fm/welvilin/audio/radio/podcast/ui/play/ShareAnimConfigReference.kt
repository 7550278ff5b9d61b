/*
 * Exposes the animConfig property of one bound ShareAnimHolder through Kotlin reflection: get and
 * set cast the stored receiver to ShareAnimHolder and read or write animConfig, while name, owner
 * and signature describe that property's getter.
 */
package fm.welvilin.audio.radio.podcast.ui.play

import fm.welvilin.audio.radio.podcast.data.model.player.ShareAnimConfig

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable property reference to ShareAnimHolder.animConfig
class ShareAnimConfigReference(holder: ShareAnimHolder) : MutablePropertyReference0(holder) {
    public override fun get(): Any? {
        return (receiver as ShareAnimHolder).animConfig
    }

    public override val name: String
        get() {
            return "animConfig"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ShareAnimHolder::class.java)
    }

    public override fun getSignature(): String {
        return "getAnimConfig()Lfm/welvilin/audio/radio/podcast/data/model/player/ShareAnimConfig;"
    }

    /**
     * The value is cast to non-null ShareAnimConfig, so null or a value of another type fails the
     * cast and nothing is assigned.
     */
    public override fun set(value: Any?) {
        (receiver as ShareAnimHolder).animConfig = value as ShareAnimConfig
    }
}
