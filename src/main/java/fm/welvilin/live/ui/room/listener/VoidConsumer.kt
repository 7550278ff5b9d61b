package fm.welvilin.live.ui.room.listener

import io.reactivex.functions.Consumer

/**
 * Void has no instances, so the parameter is nullable.
 */
object VoidConsumer : Consumer<Void> {


    override fun accept(t: Void?) {
        // The emitted value carries no data and is ignored.
    }


}
