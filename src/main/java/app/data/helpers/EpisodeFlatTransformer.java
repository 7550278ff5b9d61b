/*
 * Rx Single transformer that hands the whole upstream Single to the captured EpisodeHelper's
 * onErrorLoadEpisodes and returns the SingleSource it builds, so the logic can be attached with
 * compose.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

public final class EpisodeFlatTransformer implements SingleTransformer {
    private final EpisodeHelper helper;

    public EpisodeFlatTransformer(EpisodeHelper episodeHelper) {
        this.helper = episodeHelper;
    }

    @Override // io.reactivex.SingleTransformer
    public final io.reactivex.SingleSource apply(Single single) {
        return this.helper.onErrorLoadEpisodes(single);
    }
}
