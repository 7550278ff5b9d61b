/*
 * Passes each stream error straight to the static QuaberiaChannelEpisodeFragment.onDeleteError, so
 * that method can sit where RxJava expects a Consumer<Throwable>.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class DeleteErrorHandler implements Consumer<Throwable> {

    public static final DeleteErrorHandler INSTANCE = new DeleteErrorHandler();

    private DeleteErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onDeleteError(throwable);
    }
}
