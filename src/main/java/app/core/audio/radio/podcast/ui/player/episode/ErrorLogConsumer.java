package app.core.audio.radio.podcast.ui.player.episode;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/** The audio view's streams log their errors here and go on. */
public final class ErrorLogConsumer implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Throwable e) {
        Timber.e(e);
    }
}
