/*
 * A stateless Rx error consumer that hands each Throwable to the fragment's static
 * onIgnoredErrorSilently. The private constructor keeps the shared instance the only one.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorLogger implements Consumer {
    public static final FragmentErrorLogger instance = new FragmentErrorLogger();

    private FragmentErrorLogger() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        WelvilinNewPlayerFragment.onIgnoredErrorSilently((Throwable) object);
    }
}
