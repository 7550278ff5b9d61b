/*
 * Passes each incoming map, together with the list captured at construction, to
 * EpisodeHelper.applyStatusInfos and emits whatever that call returns.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.List;
import java.util.Map;

public final class EpisodeListMerger implements io.reactivex.functions.Function {
    private final List items;

    public EpisodeListMerger(List list) {
        this.items = list;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.applyStatusInfos(this.items, (Map) obj);
    }
}
