/*
 * Each call starts a new HandlerThread and returns a Handler on its looper.
 */
package fm.welvilin.live.model.ext

import android.os.Handler
import android.os.HandlerThread

internal object AutoDisposeHandler : () -> Handler {
    override fun invoke(): Handler = HandlerThread("auto-dispose").apply {
        start()
    }.run { Handler(looper) }
}
