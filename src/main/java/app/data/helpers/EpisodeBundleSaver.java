/*
 * Consumer that hands each emitted EpisodeListBundle to EpisodeHelper.saveEpisodeBundle under the
 * key string fixed at construction, so every bundle from one stream is passed with the same key.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeBundleSaver implements io.reactivex.functions.Consumer {
    private final EpisodeHelper episodeHelper;
    private final String key;

    public EpisodeBundleSaver(EpisodeHelper episodeHelper, String str) {
        this.episodeHelper = episodeHelper;
        this.key = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.episodeHelper.saveEpisodeBundle(this.key, (EpisodeListBundle) obj);
    }
}
