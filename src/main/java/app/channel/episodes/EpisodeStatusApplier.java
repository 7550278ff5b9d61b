/*
 * RxJava consumer run by attachStatuses in doOnNext. It copies an episode's playback status from
 * the captured map onto that episode, looked up by its eid.
 */
package app.channel.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.Map;

public final class EpisodeStatusApplier implements io.reactivex.functions.Consumer {
    private final Map statuses;

    public EpisodeStatusApplier(Map statuses) {
        super();
        this.statuses = statuses;
    }

    @Override
    public final void accept(Object episode) throws Exception {
        EpisodeListLoader.EpisodeListSource.applyStatusInfo(this.statuses, ((Episode) episode));
    }
}
