package fm.welvilin.download

import download.rx.DownloadTimeoutTransformer
import io.reactivex.ObservableTransformer

/** The storage's results time out after 100 s and arrive on the download looper. */
@Suppress("UNCHECKED_CAST")
internal fun <T> bindDownloadStorageComposer(): ObservableTransformer<T, T> =
    DownloadTimeoutTransformer.instance as ObservableTransformer<T, T>
