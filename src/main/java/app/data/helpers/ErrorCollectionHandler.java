/*
 * Consumer that passes each received Throwable, together with the collection captured at
 * construction, to EpisodeHelper.logLoadFailure.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Collection;

public final class ErrorCollectionHandler implements io.reactivex.functions.Consumer {
    private final Collection collection;

    public ErrorCollectionHandler(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        EpisodeHelper.logLoadFailure(this.collection, (Throwable) obj);
    }
}
