package app.cache

/** A cache entry's flags and value under the names the Kotlin screens read. */
val CacheEntryState<*>.isLoading: Boolean
    get() = loading

val CacheEntryState<*>.isError: Boolean
    get() = error

val <T> CacheEntryState<T>.data: T
    get() = state
