package fm.welvilin.audio.radio.podcast.data.store

import io.reactivex.disposables.Disposable

/**
 * A listener of the database's changes that subscribes itself (to the event bus, the player...):
 * bind() starts it, disposing what it returns stops it. DatabaseEventInterceptors binds each one.
 */
interface IDatabaseEventInterceptor {
    fun bind(): Disposable
}
