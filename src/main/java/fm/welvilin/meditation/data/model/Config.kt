package fm.welvilin.meditation.data.model

enum class ConfigType {
    AUDIO_SPEED, AUDIO_VOLUME
}

/**
 * A setting applied to an engine (SpeedConfig, VolumeConfig).
 */
open class Config(val type: ConfigType)
