/*
 * RxJava error handler that logs a failed promotion-info request through Timber, tagging the
 * message with the ids of the activity's current episode.
 */
package app.ui.play.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;

import io.reactivex.functions.Consumer;

public final class PromotionInfoErrorLogger<T> implements Consumer<Throwable> {
    public PromotionInfoErrorLogger(EpisodeDetailActivity activity) {
        this.activity = activity;
    }

    public final void accept(Throwable e) {
        // Builds a message such as "getPromotionInfo (cid=c1 eid=e2) error : timeout"; when the
        // activity has no episode, both ids print as null.
        StringBuilder builder = (new StringBuilder()).append("getPromotionInfo (cid=");
        // The episode is read when the error arrives, so the ids reflect whatever episode the
        // activity holds at that moment.
        Episode episode = activity.episode;
        String text = (episode != null ? episode.getCid() : null);
        builder = builder.append(text).append(" eid=");
        episode = activity.episode;
        text = (episode != null ? episode.getEid() : null);
        text = builder.append(text).append(") error : ").append(e.getMessage()).toString();
        Object[] args = new Object[0];
        timber.log.Timber.e(text, args);
    }

    public final EpisodeDetailActivity activity;
}
