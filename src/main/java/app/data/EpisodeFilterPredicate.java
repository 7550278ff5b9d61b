/*
 * RxJava predicate that keeps an Episode only when the bound controller's isDownloadAllowed
 * returns true for it against the PurchaseListState captured at construction. That state is fixed
 * per instance and is not reread between tests, so a changed state needs a new predicate.
 */
package app.data;

import purchase.PurchaseListState;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeFilterPredicate implements io.reactivex.functions.Predicate {

    private final EpisodeDownloadController controller;

    private final PurchaseListState state;

    public EpisodeFilterPredicate(EpisodeDownloadController episodeDownloadController, PurchaseListState purchaseListState) {
        this.controller = episodeDownloadController;
        this.state = purchaseListState;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) throws Exception {
        return this.controller.isDownloadAllowed(this.state, (Episode) obj);
    }
}
