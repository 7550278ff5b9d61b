package fm.welvilin.audio.radio.podcast.data.model

import com.google.gson.annotations.SerializedName

/**
 * A named group of meditation sounds.
 */
data class MeditationCategory(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("items")
        var items: MutableList<MeditationMusic>? = null
)
