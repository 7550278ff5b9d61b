/*
 * An Rx consumer bound to a player fragment that hands each post summary bundle to
 * updateCommentCount.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentSummaryConsumer implements Consumer {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentSummaryConsumer(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // Elements must be PostSummaryBundle; another type fails the cast and throws before the
        // fragment is reached.
        fragment.updateCommentCount((PostSummaryBundle) object);
    }
}
