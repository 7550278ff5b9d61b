/*
 * Maps an id to the name of the first matching VoiceTag in the dialog's mVoiceTags, which is read
 * on each call. It returns an empty string when no tag matches.
 */
package fm.welvilin.live.ui.room

import fm.welvilin.live.model.data.info.VoiceTag

class VoiceTagNameLookup(private val dialog: LiveUserInfoDialog) : kotlin.jvm.functions.Function1<Int, String> {
    override fun invoke(id: Int): String {
        val voiceTag = dialog.mVoiceTags.find { it.getId() == id}
        return voiceTag?.getTagName()?: ""
    }
}
