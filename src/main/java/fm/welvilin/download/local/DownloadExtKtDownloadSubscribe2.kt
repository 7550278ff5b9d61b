package fm.welvilin.download.local

/**
 * No-argument function object whose invoke ignores the call and returns Unit.
 */
object DownloadExtKtDownloadSubscribe2: () -> Unit {
  override fun invoke() {}
}
