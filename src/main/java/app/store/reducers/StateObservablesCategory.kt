package app.store.reducers

import app.cache.category.CategoryChannelRequest
import io.reactivex.Observable
import n3.rx.flow.Event

/** The category channel pages WelcomeActivity reads (observeCategoryChannels). */
fun StateObservables.observeCategoryChannelsState(): Observable<CategoryChannelRequest> = observeCategoryChannels()

/** Runs an action through the data store (its transform), as WelcomeActivity dispatches it. */
fun StateObservables.dispatch(action: Event): Observable<Event> = transform(action)
