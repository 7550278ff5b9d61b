/*
 * Holds the suggested tag strings found under "list", which stay null when the key is absent.
 */
package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName

data class TopicTagSuggestionList(
        @SerializedName("list")
        var list: List<String>? = null
)
