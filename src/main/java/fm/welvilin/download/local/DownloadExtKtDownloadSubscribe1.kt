package fm.welvilin.download.local

import app.live.room.setup.broadcaster.CollectionUtils
import io.reactivex.exceptions.OnErrorNotImplementedException

/**
 * Error callback that wraps any Throwable in OnErrorNotImplementedException and hands it to
 * CollectionUtils.onError.
 */
object DownloadExtKtDownloadSubscribe1: (Throwable) -> Unit {
  override fun invoke(it: Throwable) { CollectionUtils.onError(OnErrorNotImplementedException(it)) }
}
