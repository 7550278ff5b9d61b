/*
 * RxJava Function holding an EpisodeHelper. Each input is cast to List and replaced by the result
 * of fetchEpisodesByList on that helper, which becomes the downstream value.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.functions.Function;

import java.util.List;

public final class EpisodeListFunction implements Function {
    private final EpisodeHelper episodeHelper;

    public EpisodeListFunction(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.episodeHelper.fetchEpisodesByList((List) obj);
    }
}
