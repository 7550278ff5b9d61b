/*
 * RxJava filter that lets an AdCacheHolder through only when the player fragment's isAdReady check
 * accepts it.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import app.playback.event.AdCacheHolder;

import io.reactivex.functions.Predicate;

public final class FragmentPredicate implements Predicate {
    private final WelvilinNewPlayerFragment fragment;
    public FragmentPredicate(WelvilinNewPlayerFragment welvilinNewPlayerFragment) {
        fragment = welvilinNewPlayerFragment;
    }

    @Override
    public final boolean test(Object o) throws Exception {
        // Any item that is not an AdCacheHolder makes the cast throw, which ends the stream with
        // an error.
        return fragment.isAdReady((AdCacheHolder) o);
    }
}
