/*
 * RxJava consumer that passes the promotion info from each loaded bundle to the episode detail
 * activity's static updatePromotionView.
 */
package app.ui.play.listeners;

import fm.welvilin.audio.radio.podcast.data.model.PromotionInfoBundle;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;

import io.reactivex.functions.Consumer;

public final class PromotionInfoHandler<T> implements Consumer<PromotionInfoBundle> {
    public PromotionInfoHandler(EpisodeDetailActivity activity) {
        this.activity = activity;
    }

    public final void accept(PromotionInfoBundle v) {
        // Only the bundle's promotion info is forwarded; nothing else in the bundle is used here.
        EpisodeDetailActivity.updatePromotionView(activity, v.getPromotionInfo());
    }

    public final EpisodeDetailActivity activity;
}
