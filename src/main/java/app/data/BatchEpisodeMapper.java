package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Consumer;

/**
 * Logs each episode queued in a batch under the section and scope held since construction.
 */
public final class BatchEpisodeMapper implements Consumer {
    private final EpisodeDownloadController controller;
    private final String section;
    private final int scope;

    public BatchEpisodeMapper(EpisodeDownloadController controller, String section, int scope) {
        this.controller = controller;
        this.section = section;
        this.scope = scope;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.controller.trackDownload(this.section, this.scope, (Episode) o);
    }
}
