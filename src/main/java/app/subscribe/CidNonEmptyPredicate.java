/*
 * Stateless RxJava filter that keeps a Channel only when its cid is neither null nor empty,
 * delegating the check to ChannelSubscriptionManager.hasCid.
 */
package app.subscribe;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import io.reactivex.functions.Predicate;

public final class CidNonEmptyPredicate implements Predicate {
    public static final CidNonEmptyPredicate INSTANCE = new CidNonEmptyPredicate();

    private CidNonEmptyPredicate() {}

    @Override
    public final boolean test(Object o) throws Exception {
        return ChannelSubscriptionManager.hasCid((Channel) o);
    }
}
