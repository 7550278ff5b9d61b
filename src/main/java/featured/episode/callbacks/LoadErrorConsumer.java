/*
 * RxJava consumer bound to a FeaturedEpisodeListActivity that passes each received Throwable to
 * onLoadError. Unlike the static loggers here, it needs the activity instance.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    private final FeaturedEpisodeListActivity activity;

    public LoadErrorConsumer(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.onLoadError((Throwable) obj);
    }
}
