package fm.welvilin.live.model.data.token

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/** api/live/tokens without a room: the IM sign-in token. */
data class IMToken(
    @SerializedName("rc_token")
    val token: String
) {
    val isValid: Boolean
        get() = !TextUtils.isEmpty(token)
}
