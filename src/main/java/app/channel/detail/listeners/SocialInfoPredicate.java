/*
 * Stateless predicate that casts each item to Channel.SocialInfo and returns the static hasName
 * result for it; a single INSTANCE is shared since nothing is stored.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Predicate;

public final class SocialInfoPredicate implements Predicate {
    public static final SocialInfoPredicate INSTANCE = new SocialInfoPredicate();

    private SocialInfoPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return ChannelDetailFragment.hasName((Channel.SocialInfo) obj);
    }
}
