/*
 * Holds an audio playback speed, mapped by Gson from the "speed" key and tagged AUDIO_SPEED
 * through Config.
 */
package fm.welvilin.meditation.data.model

import com.google.gson.annotations.SerializedName

data class SpeedConfig(
    @SerializedName("speed") val speed: Float
) : Config(ConfigType.AUDIO_SPEED)
