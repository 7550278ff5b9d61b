/*
 * Rx function that passes each emitted list, together with the key captured at construction, to
 * the helper's fetchChannelEpisodes and emits its result; the same key is used for every item.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.List;

public final class EpisodeListMapper implements Function {
    private final EpisodeHelper helper;
    private final String key;

    public EpisodeListMapper(EpisodeHelper episodeHelper, String key) {
        this.helper = episodeHelper;
        this.key = key;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) throws Exception {
        return this.helper.fetchChannelEpisodes(this.key, (List) o);
    }
}
