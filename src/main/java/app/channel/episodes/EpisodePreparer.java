/*
 * Stateless RxJava function, shared through one static instance. It runs
 * EpisodeListSource.prepareEpisode on each episode from attachStatuses and returns the same
 * episode object it was given.
 */
package app.channel.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodePreparer implements io.reactivex.functions.Function {
    public static final app.channel.episodes.EpisodePreparer INSTANCE;

    static {
        app.channel.episodes.EpisodePreparer episodePreparer;
        episodePreparer = new app.channel.episodes.EpisodePreparer();
        INSTANCE = episodePreparer;
    }

    private EpisodePreparer() {
        super();
    }

    @Override
    public final Object apply(Object episode) throws Exception {
        EpisodeListLoader.EpisodeListSource.prepareEpisode(((Episode) episode));
        return episode;
    }
}
