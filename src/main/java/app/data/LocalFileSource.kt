package app.data

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Emits the total size of the local files at paths (0 for none), then completes. */
class LocalFileSource(private val paths: List<String>?) : ObservableOnSubscribe<Long> {
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        EpisodeDownloadController.computeFilesSize(paths, emitter)
    }
}
