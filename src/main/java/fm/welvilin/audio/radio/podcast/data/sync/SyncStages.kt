package fm.welvilin.audio.radio.podcast.data.sync

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The app.sync mappers implement the raw Function and return an Observable: as the flatMap stage
 * of SyncManager's pull and push takes them, from T to a source of R.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> Function<*, *>.source(): Function<T, ObservableSource<R>> = this as Function<T, ObservableSource<R>>
