package fm.welvilin.audio.radio.podcast.data.store

import app.playback.event.BaseEvent
import app.store.reducers.StateSource
import io.reactivex.disposables.Disposable

/**
 * A listener of the database's changes that subscribes itself (to the event bus, the player...):
 * bind() starts it, disposing what it returns stops it; intercept() gets each database event.
 * As a StateSource, DatabaseEventInterceptors runs it beside the other state sources.
 */
interface IDatabaseEventInterceptor : StateSource {
    fun bind(): Disposable

    fun intercept(event: BaseEvent)

    override fun stateStream(): Disposable = bind()

    override fun dispatch(event: BaseEvent) = intercept(event)
}
