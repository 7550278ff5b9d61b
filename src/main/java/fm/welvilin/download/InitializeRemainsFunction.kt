/*
 * Passes the storage directory and a RemainsPathFilter built from the kept paths to
 * storage.deleteFiles; any error, including storage.proxy not being a DownloadHelper, is printed
 * and swallowed, and completion is logged either way.
 */
package fm.welvilin.download

import app.data.DownloadHelper
import download.rx.AppLogger
import java.io.File

class InitializeRemainsFunction(private val storage: DownloadStorage)
    : (HashSet<String>) -> Unit {

    override fun invoke(remains: HashSet<String>) {
        val filter = RemainsPathFilter(remains)
        try {
            val mediaPath = File((storage.proxy as DownloadHelper).storageLocator.storagePath())
            storage.deleteFiles(mediaPath, filter)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        AppLogger.instance.infoTagged("DownloadStorage", "initialize COMPLETE!")
    }

}
