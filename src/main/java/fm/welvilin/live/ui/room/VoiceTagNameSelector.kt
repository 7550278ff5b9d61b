/*
 * Projects each VoiceTag to its tag name, for use when mapping lists.
 */
package fm.welvilin.live.ui.room

import fm.welvilin.live.model.data.info.VoiceTag

object VoiceTagNameSelector : kotlin.jvm.functions.Function1<VoiceTag, String> {
    override fun invoke(it: VoiceTag): String = it.getTagName()
}
