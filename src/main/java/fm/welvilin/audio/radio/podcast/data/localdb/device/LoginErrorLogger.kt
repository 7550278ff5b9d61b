/*
 * RxJava error consumer that passes each Throwable to LogFormatter under the DeviceLocalDatabase
 * tag, with a login error message.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.device

import app.player.util.LogFormatter
import io.reactivex.functions.Consumer

object LoginErrorLogger : Consumer<Throwable> {

  override fun accept(t: Throwable) {
    LogFormatter.format("DeviceLocalDatabase", "login error!", t)
  }
}
