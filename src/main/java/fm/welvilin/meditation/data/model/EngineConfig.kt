package fm.welvilin.meditation.data.model

/**
 * A config that an engine has applied.
 */
data class EngineConfig(val engineId: Int, val config: Config)
