/*
 * A mutable property reference bound to one LiveUserInfoDialog that reads and writes its
 * mVoiceTags list, identified to Kotlin reflection by owner class, name and JVM getter signature.
 */
package fm.welvilin.live.ui.room

import fm.welvilin.live.model.data.info.VoiceTag
import kotlin.jvm.internal.MutablePropertyReference0Impl

class VoiceTagsReference(dialog: LiveUserInfoDialog) : MutablePropertyReference0Impl(
    dialog,
    LiveUserInfoDialog::class.java,
    "mVoiceTags",
    "getMVoiceTags()Ljava/util/List;",
    0
) {
    override fun get(): Any {
        return (receiver as LiveUserInfoDialog).mVoiceTags
    }

    /**
     * The cast to List<VoiceTag> is unchecked, so a wrong element type only shows up when an
     * element is read.
     */
    override fun set(value: Any?) {
        (receiver as LiveUserInfoDialog).mVoiceTags = value as List<VoiceTag>
    }
}
