/*
 * Mapping function that combines the collection captured at construction with each emitted Map
 * through EpisodeHelper.attachStatusInfos and emits that call's result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Collection;
import java.util.Map;

public final class CollectionMapMerger implements io.reactivex.functions.Function {
    private final Collection collection;

    public CollectionMapMerger(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.attachStatusInfos(this.collection, (Map) obj);
    }
}
