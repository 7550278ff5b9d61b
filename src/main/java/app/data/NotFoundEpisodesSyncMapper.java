/*
 * Mapper bound to one EpisodeDownloadController; apply casts each input to a List and returns that
 * controller's syncNotFoundEpisodes result for it.
 */
package app.data;

import java.util.List;

import o3.a.i0.i;

public final class NotFoundEpisodesSyncMapper implements i {
    private final EpisodeDownloadController controller;

    public NotFoundEpisodesSyncMapper(EpisodeDownloadController episodeDownloadController) {
        this.controller = episodeDownloadController;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.controller.syncNotFoundEpisodes((List) obj);
    }
}
