package fm.welvilin.live.ui.room.broadcaster

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Any> {

  /**
   * Assumes every value is a Throwable; anything else fails the cast.
   */
  override fun accept(t: Any?) {
    (t as Throwable).printStackTrace()
  }
}
