package app.data;

import kotlin.Pair;

/**
 * Holds the controller, so unlike the shared mappers it needs a new instance per controller.
 */
public final class EpisodePairMapper implements o3.a.i0.i {

    private final EpisodeDownloadController controller;

    public EpisodePairMapper(EpisodeDownloadController episodeDownloadController) {
        this.controller = episodeDownloadController;
    }

    @Override // o3.a.i0.i
    public final Object apply(Object obj) throws Exception {
        // The cast is to a raw Pair, so the types of its two elements are not checked here.
        return this.controller.a((Pair) obj);
    }
}
