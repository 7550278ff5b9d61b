/*
 * For each entity an auto download stream emits, calls the controller's trackDownloadEntity with
 * the section and scope fixed at construction.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import io.reactivex.functions.Consumer;

/**
 * Logs each episode entity an auto download queues.
 */
public final class AutoDownloadMapper implements Consumer {
    private final EpisodeDownloadController controller;
    private final String section;
    private final int scope;

    public AutoDownloadMapper(EpisodeDownloadController controller, String section, int scope) {
        this.controller = controller;
        this.section = section;
        this.scope = scope;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The raw Consumer receives Object, so any element that is not an EpisodeEntity fails here
        // with ClassCastException.
        this.controller.trackDownloadEntity(this.section, this.scope, (EpisodeEntity) o);
    }
}
