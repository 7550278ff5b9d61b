/*
 * Saves each emitted Episode through EpisodeHelper.saveEpisode together with the string captured
 * at construction, so every episode passing through one instance is saved under that same string.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeHelperSaver implements io.reactivex.functions.Consumer {
    private final EpisodeHelper episodeHelper;

    private final String str;

    public EpisodeHelperSaver(EpisodeHelper episodeHelper, String str) {
        this.episodeHelper = episodeHelper;
        this.str = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        episodeHelper.saveEpisode(this.str, (Episode) obj);
    }
}
