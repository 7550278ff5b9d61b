package fm.welvilin.download.local

import io.reactivex.disposables.Disposable

/**
 * Takes an RxJava Disposable and does nothing with it, so it is neither kept nor disposed.
 */
object DownloadExtKtDownloadSubscribe3: (Disposable) -> Unit {
  override fun invoke(it: Disposable) {}
}
