/*
 * RxJava consumer that forwards each AdCacheHolder item to the player fragment's handleAdRequest.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import app.playback.event.AdCacheHolder;

import io.reactivex.functions.Consumer;

public final class FragmentConsumer implements Consumer {
    private final WelvilinNewPlayerFragment fragment;
    public FragmentConsumer(WelvilinNewPlayerFragment welvilinNewPlayerFragment) {
        fragment = welvilinNewPlayerFragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Any item that is not an AdCacheHolder makes the cast throw ClassCastException inside the
        // stream.
        fragment.handleAdRequest((AdCacheHolder) o);
    }
}
