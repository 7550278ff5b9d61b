/*
 * Maps a tag name to the id of the first VoiceTag in the list fixed at construction whose name
 * matches exactly. It returns 0 when no tag matches.
 */
package fm.welvilin.live.ui.room

import fm.welvilin.live.model.data.info.VoiceTag

class VoiceTagIdLookup(private val voices: List<VoiceTag>) : kotlin.jvm.functions.Function1<String, Int> {
    override fun invoke(tagName: String): Int {
        val voiceTag = voices.find { it.getTagName() == tagName }
        return voiceTag?.getId()?: 0
    }
}
