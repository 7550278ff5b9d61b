/*
 * Holds an audio volume, mapped by Gson from the "volume" key and tagged AUDIO_VOLUME; Kotlin
 * callers that omit it get 1.
 */
package fm.welvilin.meditation.data.model

import com.google.gson.annotations.SerializedName

data class VolumeConfig(
    @SerializedName("volume") val volume: Float = 1F
) : Config(ConfigType.AUDIO_VOLUME)
