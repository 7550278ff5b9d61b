/*
 * Mapping function that passes its captured list and each emitted Map to
 * EpisodeHelper.attachStatusInfoList, then emits that same list instance rather than a new one.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.List;
import java.util.Map;

public final class ListMapMerger implements io.reactivex.functions.Function {
    private final List list;

    public ListMapMerger(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        List list = this.list;
        EpisodeHelper.attachStatusInfoList(list, (Map) obj);
        return list;
    }
}
