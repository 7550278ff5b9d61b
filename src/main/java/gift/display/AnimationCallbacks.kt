package gift.display

/**
 * The Kotlin callers' form of [AnimationCallbackBase]: each handler by name, the others absent
 * (the Java constructor's mask marks the absent ones; here they are simply null).
 */
fun AnimationCallbackBase(
        prepared: (() -> Unit)? = null,
        show: (() -> Unit)? = null,
        enter: (() -> Unit)? = null,
        hide: (() -> Unit)? = null,
        exit: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
): AnimationCallbackBase = AnimationCallbackBase(prepared, show, enter, hide, exit, cancel, 0)
