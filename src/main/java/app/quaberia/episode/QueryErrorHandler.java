/*
 * Stateless Consumer<Throwable> that sends each stream error to the static
 * QuaberiaChannelEpisodeFragment.onQueryError.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class QueryErrorHandler implements Consumer<Throwable> {

    /**
     * The one shared instance, usable by any subscription.
     */
    public static final QueryErrorHandler INSTANCE = new QueryErrorHandler();

    private QueryErrorHandler() {}

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onQueryError(throwable);
    }
}
