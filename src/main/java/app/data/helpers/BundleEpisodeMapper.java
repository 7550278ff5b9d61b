package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import io.reactivex.functions.Function;

/**
 * Once its episodes carry their status infos, the bundle held since construction is the result.
 */
public final class BundleEpisodeMapper implements Function {
    private final EpisodeListBundle bundle;

    public BundleEpisodeMapper(EpisodeListBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.bundle;
    }
}
