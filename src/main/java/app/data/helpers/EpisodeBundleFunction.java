/*
 * RxJava Function that ignores the content of the incoming List and always returns the
 * EpisodeListBundle fixed at construction, so every list maps to that one bundle.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

import io.reactivex.functions.Function;

import java.util.List;

public final class EpisodeBundleFunction implements Function {
    private final EpisodeListBundle bundle;

    public EpisodeBundleFunction(EpisodeListBundle episodeListBundle) {
        this.bundle = episodeListBundle;
    }

    @Override
    public final Object apply(Object obj) {
        EpisodeListBundle bundle = this.bundle;
        List episodes = (List) obj;
        return bundle;
    }
}
