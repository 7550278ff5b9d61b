package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/** The episode detail screen's store-observer error handlers: each logs its stream's failure. */
object ErrorConsumers {
    @JvmField
    val playlistError: Consumer<Throwable> = Consumer { e -> Timber.e(e, "observePlaylist") }
    @JvmField
    val downloadError: Consumer<Throwable> = Consumer { e -> Timber.e(e, "observeDownloadEpisodes") }
    @JvmField
    val favoriteError: Consumer<Throwable> = Consumer { e -> Timber.e(e, "observeFavoritedRecords") }
}
