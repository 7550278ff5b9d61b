/*
 * Stateless RxJava error consumer whose shared instance passes each Throwable to the fragment's
 * static logPersistentStateError.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorConsumer implements Consumer {
    /**
     * The constructor is private, so INSTANCE is the only way to obtain this consumer.
     */
    private FragmentErrorConsumer() {
    }

    public final void accept(Object obj) throws Exception {
        WelvilinNewPlayerFragment.logPersistentStateError((Throwable) obj);
    }

    public static final FragmentErrorConsumer INSTANCE = new FragmentErrorConsumer();
}
