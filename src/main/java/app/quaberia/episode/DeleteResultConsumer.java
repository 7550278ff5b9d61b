/*
 * Delivers each DeleteResult from a stream to the DeleteResultListener given at construction, by
 * calling its onDeleteResult.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment.DeleteResultListener;

import io.reactivex.functions.Consumer;

public final class DeleteResultConsumer implements Consumer<DeleteResult> {

    /**
     * Bound once at construction, so every result goes to this same listener.
     */
    private final DeleteResultListener listener;

    public DeleteResultConsumer(DeleteResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(DeleteResult deleteResult) throws Exception {
        listener.onDeleteResult(deleteResult);
    }
}
