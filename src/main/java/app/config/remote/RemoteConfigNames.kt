package app.config.remote

/** A remote flag as the live screens read it: false until the config has been fetched. */
fun RemoteConfigRepository.getBoolean(key: String): Boolean = isEnabled(key)
