/*
 * RxJava function that casts each item to a kotlin Pair and maps it through the bound controller's
 * createResultBatch; a non-Pair item fails the cast.
 */
package app.data;

import kotlin.Pair;

public final class EpisodePairMapper implements io.reactivex.functions.Function {

    private final EpisodeDownloadController controller;

    public EpisodePairMapper(EpisodeDownloadController episodeDownloadController) {
        this.controller = episodeDownloadController;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return this.controller.createResultBatch((Pair) obj);
    }
}
