/*
 * Rx mapping function that ignores the incoming list and returns the episode list bundle captured
 * at construction, so each emitted list becomes that same bundle.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import io.reactivex.functions.Function;

import java.util.List;

public final class BundleSelector implements Function {
    private final EpisodeListBundle bundle;

    public BundleSelector(EpisodeListBundle episodeListBundle) {
        this.bundle = episodeListBundle;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        EpisodeListBundle bundle = this.bundle;
        List list = (List) o;
        return bundle;
    }
}
