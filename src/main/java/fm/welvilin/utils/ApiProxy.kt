package fm.welvilin.utils

import app.data.DownloadHelper
import app.data.EpisodeDownloadController
import app.store.reducers.RootStore

/**
 * What the download storage reaches of the app: the account's store (user settings), the download
 * helper (remote config, file paths) and the download controller (its player).
 */
class ApiProxy(private val helper: DownloadHelper) {
    val accountRepository: RootStore
        get() = helper.accountRepository

    fun downloadDependencies(): DownloadHelper = helper

    fun playerDependencies(): EpisodeDownloadController = helper.owner

    fun buildDownloadPath(cid: String, eid: String, url: String): String = helper.buildDownloadPath(cid, eid, url)
}
