package fm.welvilin.audio.radio.podcast.data

import fm.welvilin.audio.radio.podcast.data.model.Result
import io.reactivex.functions.Function

/**
 * Unwraps an API answer to its data; an answer without data ends the stream with an error.
 */
object ResultDataMapper : Function<Result<*>, Any> {
    override fun apply(t: Result<*>): Any = t.data ?: throw NullPointerException("the result has no data: $t")
}
