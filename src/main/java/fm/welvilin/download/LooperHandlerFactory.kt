/*
 * Creates a new Handler on DownloadEngine.downloadLooper, so posted runnables run on that looper's
 * thread.
 */
package fm.welvilin.download

import android.os.Handler

internal object LooperHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(DownloadEngine.downloadLooper)
    }

}
