/*
 * Rx consumer that passes each emitted LoadedEpisodes, together with the collection captured at
 * construction, to EpisodeHelper.logLoadErrors.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

import java.util.Collection;

public final class EpisodeCollectionAdder implements Consumer {
    /**
     * The same collection instance is handed over on every accept call, for all items of the
     * stream.
     */
    private final Collection errors;

    public EpisodeCollectionAdder(Collection collection) {
        this.errors = collection;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) throws Exception {
        EpisodeHelper.logLoadErrors(this.errors, (LoadedEpisodes) o);
    }
}
