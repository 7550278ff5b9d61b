/*
 * A stateless Rx error consumer that hands each Throwable to the fragment's static onIgnoredError.
 * The private constructor keeps the shared instance the only one.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorConsumer2 implements Consumer {
    public static final FragmentErrorConsumer2 instance = new FragmentErrorConsumer2();

    private FragmentErrorConsumer2() {}

    @Override
    public final void accept(Object object) throws Exception {
        WelvilinNewPlayerFragment.onIgnoredError((Throwable) object);
    }
}
