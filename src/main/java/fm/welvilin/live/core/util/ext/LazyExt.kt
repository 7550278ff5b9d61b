package fm.welvilin.live.core.util.ext

/** A lazy value for one thread (the engine's looper): computed on first read, without locking. */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
