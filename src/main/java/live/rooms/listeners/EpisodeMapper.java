/*
 * Acts as an RxJava map step that fills each episode's file URL from a map of stored entities
 * keyed by episode id. It then passes the same episode object on.
 */
package live.rooms.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.live.ui.rooms.LiveRoomsAdapter;

import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeMapper<T, R> implements Function<T, R> {
    public final LiveRoomsAdapter adapter;
    public final Map episodeMap;

    public EpisodeMapper(LiveRoomsAdapter liveRoomsAdapter, Map map) {
        this.adapter = liveRoomsAdapter;
        this.episodeMap = map;
    }

    @Override
    public Object apply(Object o) {
        Episode episode = (Episode) o;
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        // Map.get returns null when no entity is stored under the episode's eid, and that null is
        // handed straight to fillFileUrl.
        this.adapter.getPlayerHelper().fillFileUrl(episode, (EpisodeEntity) this.episodeMap.get(episode.getEid()));
        return episode;
    }
}
