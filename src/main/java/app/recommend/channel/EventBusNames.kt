package app.recommend.channel

import fm.welvilin.audio.radio.podcast.util.RxEventBus
import io.reactivex.Observable

/** The bus's events of one type, under the name the database interceptors use. */
fun <T> RxEventBus.observe(eventType: Class<T>): Observable<T> = toObservable(eventType)
