package fm.welvilin.audio.radio.podcast.data.model

import com.google.gson.annotations.SerializedName

/**
 * A page of a category's channels, with the category itself (its name and sub-categories).
 */
data class CategoryChannelBundle(
        @SerializedName("category")
        var category: Category? = null,
        @SerializedName("channel_list")
        var channelList: List<Channel>? = null,
        @SerializedName("has_more")
        var hasMore: Boolean = false,
        @SerializedName("channel_count")
        var channelCount: Int = 0,
        @SerializedName("auto_download")
        var autoDownload: Boolean? = null,
        @SerializedName("default_selected_size")
        var defaultSelectedSize: Int? = null
)
