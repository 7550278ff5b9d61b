package fm.welvilin.audio.radio.podcast.data.model

import com.google.gson.annotations.SerializedName

/**
 * A mix of meditation sounds, one a slot. A server combination has an id, title and image; the
 * user's own mix has only its items.
 */
class MeditationCombination(
        @SerializedName("meditation_item_list")
        var meditationItemList: MutableList<MeditationMusic>? = null
) {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("premium")
    var premium: Boolean = false

    /**
     * The title, or with none the item titles joined, e.g. "Rain + Piano".
     */
    val displayTitle: String
        get() = if (!title.isNullOrBlank()) title!!
        else meditationItemList.orEmpty().mapNotNull { it.title }.filter { it.isNotBlank() }.joinToString(" + ")

    /** A copy whose items are copies too, so changing one mix leaves the other alone. */
    fun deepCopy(): MeditationCombination {
        val combination = MeditationCombination(meditationItemList?.mapTo(ArrayList()) { it.deepCopy() })
        combination.id = id
        combination.title = title
        combination.image = image
        combination.premium = premium
        return combination
    }
}
