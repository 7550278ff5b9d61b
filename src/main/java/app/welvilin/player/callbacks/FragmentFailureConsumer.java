/*
 * Stateless RxJava error consumer whose shared instance passes each Throwable to the fragment's
 * static logDownloadError.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentFailureConsumer implements Consumer {
    /**
     * The constructor is private, so INSTANCE is the only way to obtain this consumer.
     */
    private FragmentFailureConsumer() {
    }

    public final void accept(Object throwable) throws Exception {
        WelvilinNewPlayerFragment.logDownloadError((Throwable) throwable);
    }

    public static final FragmentFailureConsumer INSTANCE = new FragmentFailureConsumer();
}
