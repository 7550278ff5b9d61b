/*
 * Each call starts a new HandlerThread and returns its looper, so messages posted there run on
 * that background thread.
 */
package fm.welvilin.download

import android.os.HandlerThread
import android.os.Looper

internal object DownloadLooperFactory : () -> Looper {
    override fun invoke(): Looper {
        val handlerThread = HandlerThread("downloadEngine")
        handlerThread.start()
        return handlerThread.looper
    }
}
