package fm.welvilin.audio.radio.podcast.data.model.wallet

import com.google.gson.annotations.SerializedName

data class TelegramTask(
        var task_text: String? = null,
        @SerializedName("joined")
        var isJoined: Boolean = false,
        /** The bonus paid for joining the group. */
        var total_bonus: Int = 0
)
