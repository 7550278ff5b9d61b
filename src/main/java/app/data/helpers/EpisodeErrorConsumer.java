/*
 * Handles each Throwable it receives by passing it to EpisodeHelper.logLoadFailure together with
 * the eids captured at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

import java.util.Collection;

/**
 * Logs a failed load of the eids held since construction.
 */
public final class EpisodeErrorConsumer implements Consumer {
    /**
     * Kept by reference, so the log call sees the collection as it stands when the error arrives.
     */
    private final Collection eids;

    public EpisodeErrorConsumer(Collection eids) {
        this.eids = eids;
    }

    @Override
    public final void accept(Object o) throws Exception {
        EpisodeHelper.logLoadFailure(this.eids, (Throwable) o);
    }
}
