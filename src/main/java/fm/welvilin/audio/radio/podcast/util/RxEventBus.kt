package fm.welvilin.audio.radio.podcast.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app's event bus: every posted event goes to the observers subscribed at that time, each
 * stream seeing only the events of the type it asked for.
 */
class RxEventBus {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        @JvmField
        val lazyInstance: Lazy<RxEventBus> = lazy { RxEventBus() }
    }
}
