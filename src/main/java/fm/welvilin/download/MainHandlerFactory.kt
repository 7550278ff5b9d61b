/*
 * Creates a new Handler on the main looper, so posted runnables run on the UI thread.
 */
package fm.welvilin.download

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())

}
