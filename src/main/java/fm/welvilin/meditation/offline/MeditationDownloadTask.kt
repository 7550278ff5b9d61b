/*
 * Holds one download's parsed URI, name and extension, plus an optional callback, and is built
 * only through Builder. The task id starts at INVALID_TASK_ID until it is assigned from outside,
 * and preloadWhenReady turns true once a real id is set. State changes are passed to the callback,
 * or dropped when there is none.
 */
package fm.welvilin.meditation.offline

import android.net.Uri
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.util.Util
import fm.welvilin.meditation.offline.error.MeditationDownloadException

internal class MeditationDownloadTask private constructor(builder: Builder) : DownloadManager.Listener {

    companion object {

        const val INVALID_TASK_ID = -1
    }

    /**
     * Stays at -1 until a caller assigns a real id.
     */
    var taskId = INVALID_TASK_ID

    val uri = Uri.parse(builder.url)
    val name = builder.name
    val extension = builder.extension
    private val callback = builder.callback
    val preloadWhenReady get() = taskId != INVALID_TASK_ID


    /**
     * Recomputed on each read; it does not cache the UTF-8 encoding of name.
     */
    val utf8BytesName get() = Util.getUtf8Bytes(name)

    /**
     * Compares against the Uri parsed at build time, so a null argument always returns false.
     */
    fun isSameMedia(
        uri: Uri?
    ) = this.uri == uri

    /**
     * The exception defaults to null for states that carry no error.
     */
    fun notifyStateChanged(state: MeditationDownloaderState, e: MeditationDownloadException? = null) {
        callback?.onStateChanged(this, state, e)
    }


    override fun toString(): String {
        return "MeditationDownloadTask(uri=$uri, name='$name', extension='$extension', taskId=$taskId)"
    }

    class Builder(val name: String, val url: String, val extension: String) {

        var callback: MeditationDownloadTaskCallback? = null

        fun build() = MeditationDownloadTask(this)

        fun callback(callback: MeditationDownloadTaskCallback): Builder {
            this.callback = callback
            return this
        }
    }
}
