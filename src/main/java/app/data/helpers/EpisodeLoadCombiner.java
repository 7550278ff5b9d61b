/*
 * Mapping function that passes a boolean flag and a list fixed at construction, plus each emitted
 * LoadedEpisodes, to EpisodeHelper.checkLoadedCount and emits that call's result; the same list
 * instance is used for every item.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.List;

public final class EpisodeLoadCombiner implements io.reactivex.functions.Function {
    private final boolean flag;
    private final List list;

    public EpisodeLoadCombiner(boolean z, List list) {
        this.flag = z;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.checkLoadedCount(this.flag, this.list, (LoadedEpisodes) obj);
    }
}
