/*
 * Stateless RxJava error consumer whose shared instance passes each Throwable to the fragment's
 * static ignoreError.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentLogErrorConsumer implements Consumer{
    /**
     * The constructor is private, so INSTANCE is the only way to obtain this consumer.
     */
    private FragmentLogErrorConsumer() {
    }

    public final void accept(Object obj) throws Exception {
        WelvilinNewPlayerFragment.ignoreError((Throwable) obj);
    }

    public static final FragmentLogErrorConsumer INSTANCE = new FragmentLogErrorConsumer();
}
