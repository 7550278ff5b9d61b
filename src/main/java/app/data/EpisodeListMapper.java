/*
 * RxJava function that casts each emitted item to a List and returns whatever the bound
 * controller's createBatch produces for it; a non-List item fails the cast.
 */
package app.data;

import java.util.List;

public final class EpisodeListMapper implements io.reactivex.functions.Function {

    private final EpisodeDownloadController controller;

    public EpisodeListMapper(EpisodeDownloadController episodeDownloadController) {
        this.controller = episodeDownloadController;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return this.controller.createBatch((List) obj);
    }
}
