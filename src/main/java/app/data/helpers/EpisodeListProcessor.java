/*
 * Passes each emitted EpisodeListBundle, with the cid fixed at construction, to the helper's
 * saveEpisodeBundle; one processor serves one channel's stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

/**
 * Caches each fetched bundle under the channel held since construction.
 */
public final class EpisodeListProcessor implements Consumer {
    private final EpisodeHelper helper;
    /**
     * Every bundle is saved under this cid, whatever the bundle itself holds.
     */
    private final String cid;

    public EpisodeListProcessor(EpisodeHelper helper, String cid) {
        this.helper = helper;
        this.cid = cid;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.helper.saveEpisodeBundle(this.cid, (EpisodeListBundle) o);
    }
}
