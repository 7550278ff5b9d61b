package fm.welvilin.live.model.data.info

import com.google.gson.annotations.SerializedName

/** social/voice_tags: the tags to choose from. */
data class VoiceTagResponse(
    @SerializedName("list")
    val list: List<VoiceTag> = ArrayList()
)
