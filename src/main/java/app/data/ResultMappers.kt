package app.data

import fm.welvilin.audio.radio.podcast.data.model.Result
import io.reactivex.functions.Function

/** Each maps a statistics call's Result to the data it carries. */
@JvmField
val EPISODE_MAPPER = Function<Result<*>, Any?> { it.data }

@JvmField
val RADIO_EPISODE_MAPPER = Function<Result<*>, Any?> { it.data }

@JvmField
val REPORT_EPISODE_INFO_MAPPER = Function<Result<*>, Any?> { it.data }
