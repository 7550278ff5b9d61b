/*
 * Turns a loaded episode list into a map from episode id to playback status, keeping the list's
 * order.
 */
package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.sync.state.PlaybackState2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EpisodeListToStatusMapper<T, R> implements io.reactivex.functions.Function<List<Episode>, Map<String, PlaybackState2>> {
    public static final EpisodeListToStatusMapper instance = new EpisodeListToStatusMapper();

    @Override
    public final Map<String, PlaybackState2> apply(List<Episode> list) {
        List<Episode> list2 = list;
        // Sizes the map from the list size through the shared helper, with a floor of 16.
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.sizeOrDefault(list2, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap<String, PlaybackState2> linkedHashMap = new LinkedHashMap<>(capacity);
        Iterator<Episode> it = list2.iterator();
        while (it.hasNext()) {
            Episode next = it.next();
            String eid = next.getEid();
            // A repeated eid overwrites the earlier status but keeps the earlier position in the
            // map's order.
            linkedHashMap.put(eid, next.getStatusInfo());
        }
        return linkedHashMap;
    }
}
