/*
 * An Rx consumer bound to a player fragment that passes each track list snapshot to
 * updateNavigationButtons.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import k.a.a.a.a.b.a.player.TrackListSnapshot;
import io.reactivex.functions.Consumer;

public final class FragmentEpisodeConsumer implements Consumer {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentEpisodeConsumer(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // Elements must be TrackListSnapshot; other types fail the cast with ClassCastException.
        fragment.updateNavigationButtons((TrackListSnapshot) object);
    }
}
