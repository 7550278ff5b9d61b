/*
 * Shared stateless predicate that casts each item to SubscribedChannelStatus and passes it
 * downstream only when the static AppLifecycle.isNotEmptyStatus returns true; one instance serves
 * every stream.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import io.reactivex.functions.Predicate;

public final class SubscribedStatusPredicate implements Predicate {
    public static final SubscribedStatusPredicate INSTANCE = new SubscribedStatusPredicate();

    private SubscribedStatusPredicate() {
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return AppLifecycle.isNotEmptyStatus((SubscribedChannelStatus) o);
    }
}
