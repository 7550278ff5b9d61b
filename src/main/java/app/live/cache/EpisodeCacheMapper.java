/*
 * RxJava mapper that attaches cached file data to each Episode. It looks up the EpisodeEntity
 * stored under the episode's eid in the given map, passes both to the adapter's player helper
 * fillFileUrl, and returns the same episode object. An eid missing from the map gives that call a
 * null entity.
 */
package app.live.cache;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.community.live.LiveRoomHorizontalAdapter;

import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeCacheMapper<T, R> implements Function<T, R> {
    public final Map episodeEntities;
    public final LiveRoomHorizontalAdapter adapter;

    public EpisodeCacheMapper(LiveRoomHorizontalAdapter adapter, Map episodeEntities) {
        this.adapter = adapter;
        this.episodeEntities = episodeEntities;
    }

    @Override
    public Object apply(Object o) {
        Episode episode = (Episode) o;
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        LiveRoomHorizontalAdapter liveRoomHorizontalAdapter = adapter;
        EpisodeEntity episodeEntity = (EpisodeEntity) episodeEntities.get(episode.getEid());
        liveRoomHorizontalAdapter.getPlayerHelper().fillFileUrl(episode, episodeEntity);
        return episode;
    }
}
