/*
 * Hands each LoadedEpisodes a stream emits to the controller's autoDownloadLoaded, together with
 * the wifiOnly flag and scope fixed at construction.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.functions.Consumer;

/**
 * Queues each loaded set of episodes for download, Wi-Fi only when wifiOnly is set.
 */
public final class BatchDownloadConsumer implements Consumer {
    private final EpisodeDownloadController controller;
    private final boolean wifiOnly;
    private final int scope;

    public BatchDownloadConsumer(EpisodeDownloadController controller, boolean wifiOnly, int scope) {
        this.controller = controller;
        this.wifiOnly = wifiOnly;
        this.scope = scope;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The element must be a LoadedEpisodes or the cast throws, because the raw Consumer only
        // sees Object.
        this.controller.autoDownloadLoaded(this.wifiOnly, this.scope, (LoadedEpisodes) o);
    }
}
