/*
 * RxJava consumer that unboxes each emitted Long and forwards it to the player fragment's
 * onTimerTick.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentTimeConsumer implements Consumer {
    private final WelvilinNewPlayerFragment fragment;
    public FragmentTimeConsumer(WelvilinNewPlayerFragment welvilinNewPlayerFragment) {
        fragment = welvilinNewPlayerFragment;
    }

    @Override
    public final void accept(Object o) throws Exception{
        fragment.onTimerTick((Long) o);
    }
}
